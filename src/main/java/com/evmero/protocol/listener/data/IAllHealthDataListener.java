package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.OriginHalfHourData;
import com.evmero.protocol.model.datas.SleepData;

/** Everything stored, read in one go: the nights first, then the five-minute records. */
public interface IAllHealthDataListener extends IListener {
    void onSleepDataChange(String date, SleepData sleepData);

    void onReadSleepComplete();

    void onOringinFiveMinuteDataChange(OriginData originData);

    void onOringinHalfHourDataChange(OriginHalfHourData originHalfHourData);

    void onProgress(float progress);

    void onReadOriginComplete();
}
