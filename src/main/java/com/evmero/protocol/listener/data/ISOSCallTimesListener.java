package com.evmero.protocol.listener.data;

import com.evmero.protocol.listener.base.IListener;

/** Told the SOS call count the watch set or holds. */
public interface ISOSCallTimesListener extends IListener {
    void onSOSCallTimesSettingSuccess(byte times);

    void onSOSCallTimesSettingFailed();

    void onSOSCallTimesReadSuccess(byte times, byte minTimes, byte maxTimes);

    void onSOSCallTimesReadFailed();
}
