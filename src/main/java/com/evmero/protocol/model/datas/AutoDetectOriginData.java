/*
 * Holds one automatic detection sample: heart rate and SpO2 values with their TimeData. Fields are
 * set through the constructor or the setters, with no checks.
 */
package com.evmero.protocol.model.datas;

public class AutoDetectOriginData {
    private int heartRateValue;
    private int spo2hValue;
    private TimeData timeData;

    /**
     * Leaves both values at 0 and timeData null.
     */
    public AutoDetectOriginData() {
    }

    /**
     * Arguments come in the order time, SpO2, heart rate, which is the reverse of the field order.
     * Swapping the two ints still compiles.
     */
    public AutoDetectOriginData(TimeData timeData, int spo2hValue, int heartRateValue) {
        this.timeData = timeData;
        this.spo2hValue = spo2hValue;
        this.heartRateValue = heartRateValue;
    }

    public int getHeartRateValue() {
        return heartRateValue;
    }

    public int getSpo2hValue() {
        return spo2hValue;
    }

    public TimeData getTimeData() {
        return timeData;
    }

    public void setHeartRateValue(int heartRateValue) {
        this.heartRateValue = heartRateValue;
    }

    public void setSpo2hValue(int spo2hValue) {
        this.spo2hValue = spo2hValue;
    }

    public void setTimeData(TimeData timeData) {
        this.timeData = timeData;
    }

    @Override
    public String toString() {
        return "AutoDetectOriginData{" +
                "timeData=" + timeData +
                ", spo2hValue=" + spo2hValue +
                ", heartRateValue=" + heartRateValue +
                '}';
    }
}
