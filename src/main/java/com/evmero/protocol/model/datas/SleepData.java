package com.evmero.protocol.model.datas;

/**
 * One night's sleep: when it began (sleepDown) and ended (sleepUp), deep, light and all sleep in
 * minutes, and sleepLine, one character a minute from sleepDown: 0 light, 1 deep, 2 awake, 4 out
 * of bed.
 */
public class SleepData {
    private String date;
    private TimeData sleepDown;
    private TimeData sleepUp;
    private int deepSleepTime;
    private int lowSleepTime;
    private int allSleepTime;
    private String sleepLine;

    public SleepData(String date, TimeData sleepDown, TimeData sleepUp, int deepSleepTime, int lowSleepTime,
                     int allSleepTime, String sleepLine) {
        this.date = date;
        this.sleepDown = sleepDown;
        this.sleepUp = sleepUp;
        this.deepSleepTime = deepSleepTime;
        this.lowSleepTime = lowSleepTime;
        this.allSleepTime = allSleepTime;
        this.sleepLine = sleepLine;
    }

    public String getDate() {
        return date;
    }

    public TimeData getSleepDown() {
        return sleepDown;
    }

    public TimeData getSleepUp() {
        return sleepUp;
    }

    public int getDeepSleepTime() {
        return deepSleepTime;
    }

    public int getLowSleepTime() {
        return lowSleepTime;
    }

    public int getAllSleepTime() {
        return allSleepTime;
    }

    public String getSleepLine() {
        return sleepLine;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{date='" + date + "', sleepDown=" + sleepDown + ", sleepUp=" + sleepUp
                + ", deep=" + deepSleepTime + ", light=" + lowSleepTime + ", all=" + allSleepTime + ", line=" + sleepLine + '}';
    }
}
