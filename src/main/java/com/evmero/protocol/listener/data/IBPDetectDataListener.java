package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BpData;

/** Told each blood-pressure reading while measuring. */
public interface IBPDetectDataListener extends IListener {
    void onDataChange(BpData bpData);
}
