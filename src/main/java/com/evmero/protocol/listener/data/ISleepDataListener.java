package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.SleepData;

/** Told each night read, the read's progress, and its end. */
public interface ISleepDataListener extends IListener {
    void onSleepDataChange(String date, SleepData sleepData);

    void onSleepProgress(float progress);

    void onSleepProgressDetail(String date, int state);

    void onReadSleepComplete();
}
