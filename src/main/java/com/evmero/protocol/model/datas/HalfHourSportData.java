package com.evmero.protocol.model.datas;

/** Steps, calories and distance of one half hour; time is the half hour's start. */
public class HalfHourSportData {
    private final String date;
    private final TimeData time;
    private final int stepValue;
    private final double calValue;
    private final double disValue;

    public HalfHourSportData(String date, TimeData time, int stepValue, double calValue, double disValue) {
        this.date = date;
        this.time = time;
        this.stepValue = stepValue;
        this.calValue = calValue;
        this.disValue = disValue;
    }

    public String getDate() {
        return date;
    }

    public TimeData getTime() {
        return time;
    }

    public int getStepValue() {
        return stepValue;
    }

    public double getCalValue() {
        return calValue;
    }

    public double getDisValue() {
        return disValue;
    }

    @Override
    public String toString() {
        return "HalfHourSportData{time=" + time + ", stepValue=" + stepValue + ", calValue=" + calValue + ", disValue=" + disValue + '}';
    }
}
