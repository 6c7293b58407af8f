package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/** Told the watch's result code of a setting. */
public interface IResponseListener extends IListener {
    void response(int state);
}
