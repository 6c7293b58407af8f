package com.evmero.protocol.model.datas;

/** A body temperature (degrees Celsius) the watch stored, with its time. */
public class TemptureData {
    private final TimeData mTime;
    private final float tempture;

    public TemptureData(TimeData mTime, float tempture) {
        this.mTime = mTime;
        this.tempture = tempture;
    }

    public TimeData getmTime() {
        return mTime;
    }

    public float getTempture() {
        return tempture;
    }

    @Override
    public String toString() {
        return "TemptureData{mTime=" + mTime + ", tempture=" + tempture + '}';
    }
}
