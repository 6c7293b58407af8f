package com.evmero.protocol.model.datas;

/** A night measured by a watch with precise sleep: the same fields, its line minute by minute. */
public class SleepPrecisionData extends SleepData {
    public SleepPrecisionData(String date, TimeData sleepDown, TimeData sleepUp, int deepSleepTime, int lowSleepTime,
                              int allSleepTime, String sleepLine) {
        super(date, sleepDown, sleepUp, deepSleepTime, lowSleepTime, allSleepTime, sleepLine);
    }
}
