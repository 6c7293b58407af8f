package com.evmero.protocol.model.datas;

/** The average blood pressure of one half hour; time is the half hour's start. */
public class HalfHourBpData {
    private final String date;
    private final TimeData time;
    private final int highValue;
    private final int lowValue;

    public HalfHourBpData(String date, TimeData time, int highValue, int lowValue) {
        this.date = date;
        this.time = time;
        this.highValue = highValue;
        this.lowValue = lowValue;
    }

    public String getDate() {
        return date;
    }

    public TimeData getTime() {
        return time;
    }

    public int getHighValue() {
        return highValue;
    }

    public int getLowValue() {
        return lowValue;
    }

    @Override
    public String toString() {
        return "HalfHourBpData{time=" + time + ", highValue=" + highValue + ", lowValue=" + lowValue + '}';
    }
}
