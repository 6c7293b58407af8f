package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.ScreenLightTimeData;
import com.evmero.protocol.listener.base.IListener;

public interface IScreenLightTimeListener extends IListener {
    void onScreenLightTimeDataChange(ScreenLightTimeData screenLightTimeData);
}
