/* Stand-in for the KCT/FunDo watch SDK (com.valbelia), which no registry serves: written from the app's callers, only the members they use. */
package com.valbelia.bluetooth.bean;

public class SleepRecord {
    private long time;
    private int deepMinutes;
    private int lightMinutes;
    private int awakeMinutes;

    public SleepRecord(long time, int deepMinutes, int lightMinutes, int awakeMinutes) {
        this.time = time;
        this.deepMinutes = deepMinutes;
        this.lightMinutes = lightMinutes;
        this.awakeMinutes = awakeMinutes;
    }

    public long getTime() {
        return time;
    }

    public int getDeepMinutes() {
        return deepMinutes;
    }

    public int getLightMinutes() {
        return lightMinutes;
    }

    public int getAwakeMinutes() {
        return awakeMinutes;
    }

    @Override
    public String toString() {
        return "SleepRecord{" + "time=" + time + ", " + "deepMinutes=" + deepMinutes + ", " + "lightMinutes=" + lightMinutes + ", " + "awakeMinutes=" + awakeMinutes + "}";
    }
}
