package com.evmero.protocol.model.datas;

/** A blood-oxygen value the watch stored, with its time. */
public class Spo2hOriginData {
    private final TimeData mTime;
    private final int oxygenValue;

    public Spo2hOriginData(TimeData mTime, int oxygenValue) {
        this.mTime = mTime;
        this.oxygenValue = oxygenValue;
    }

    public TimeData getmTime() {
        return mTime;
    }

    public int getOxygenValue() {
        return oxygenValue;
    }

    @Override
    public String toString() {
        return "Spo2hOriginData{mTime=" + mTime + ", oxygenValue=" + oxygenValue + '}';
    }
}
