package com.evmero.protocol.listener.data;

import com.evmero.protocol.model.datas.GpsLatlonData;
import com.evmero.protocol.listener.base.IListener;

public interface IGpsLatLonDataListener extends IListener {
    void onGpsLatLonDataChange(GpsLatlonData gpsLatlonData);
}
