package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.AlarmData;

/** Told the watch's answer to an alarm read or setting. */
public interface IAlarmDataListener extends IListener {
    void onAlarmDataChange(AlarmData alarmData);
}
