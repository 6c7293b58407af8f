package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.UIDataServer;

/** Told the server watch-face slot's base info. */
public interface IUIBaseInfoFormServerListener extends IListener {
    void onBaseUiInfoFormServer(UIDataServer uiDataServer);
}
