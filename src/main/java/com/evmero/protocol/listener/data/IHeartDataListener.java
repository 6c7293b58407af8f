package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.HeartData;

/** Told each heart-rate reading while measuring. */
public interface IHeartDataListener extends IListener {
    void onDataChange(HeartData heartData);
}
