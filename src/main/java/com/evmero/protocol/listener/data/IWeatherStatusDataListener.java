package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.WeatherStatusData;

/** Told the watch's answer to the weather switch and unit setting. */
public interface IWeatherStatusDataListener extends IListener {
    void onWeatherDataChange(WeatherStatusData weatherStatusData);
}
