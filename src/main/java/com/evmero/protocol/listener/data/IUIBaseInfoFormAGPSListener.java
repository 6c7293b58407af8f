package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.UIDataAGPS;

/** Told the AGPS slot's base info. */
public interface IUIBaseInfoFormAGPSListener extends IListener {
    void onBaseUiInfoFormAgps(UIDataAGPS uiDataAGPS);
}
