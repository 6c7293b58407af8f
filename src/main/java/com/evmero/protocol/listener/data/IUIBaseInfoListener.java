package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/** Told a slot's base info the watch answered. */
public interface IUIBaseInfoListener<T> extends IListener {
    void onBaseUiInfo(T data);
}
