package com.evmero.protocol.model.datas;

/** The average heart rate of one half hour; time is the half hour's start. */
public class HalfHourRateData {
    private final String date;
    private final TimeData time;
    private final int rateValue;

    public HalfHourRateData(String date, TimeData time, int rateValue) {
        this.date = date;
        this.time = time;
        this.rateValue = rateValue;
    }

    public String getDate() {
        return date;
    }

    public TimeData getTime() {
        return time;
    }

    public int getRateValue() {
        return rateValue;
    }

    @Override
    public String toString() {
        return "HalfHourRateData{time=" + time + ", rateValue=" + rateValue + '}';
    }
}
