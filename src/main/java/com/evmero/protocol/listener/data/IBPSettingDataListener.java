package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.BpSettingData;

/** Told the watch's answer to the blood-pressure model setting. */
public interface IBPSettingDataListener extends IListener {
    void onDataChange(BpSettingData bpSettingData);
}
