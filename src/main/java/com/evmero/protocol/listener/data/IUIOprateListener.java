package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.UiData;

/** Told whether the watch entered its update mode (status 1). */
public interface IUIOprateListener extends IListener {
    void onUIOprateCallckback(UiData uiData);
}
