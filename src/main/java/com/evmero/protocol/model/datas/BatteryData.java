package com.evmero.protocol.model.datas;

/** The watch's battery: level 0..4, percent when the watch gives one, charging state and low-battery flag. */
public class BatteryData {
    private int batteryLevel;
    private boolean percent;
    private byte batteryPercent;
    private byte powerModel;
    private byte state;
    private boolean lowBattery;
    private byte bat;

    public BatteryData() {
    }

    public BatteryData(int batteryLevel, boolean percent, byte batteryPercent, byte powerModel, byte state, boolean lowBattery, byte bat) {
        this.batteryLevel = batteryLevel;
        this.percent = percent;
        this.batteryPercent = batteryPercent;
        this.powerModel = powerModel;
        this.state = state;
        this.lowBattery = lowBattery;
        this.bat = bat;
    }

    public int getBatteryLevel() {
        return batteryLevel;
    }

    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public boolean isPercent() {
        return percent;
    }

    public void setPercent(boolean percent) {
        this.percent = percent;
    }

    public byte getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(byte batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public void setPowerModel(byte powerModel) {
        this.powerModel = powerModel;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public void setLowBattery(boolean lowBattery) {
        this.lowBattery = lowBattery;
    }

    public byte getBat() {
        return bat;
    }

    public void setBat(byte bat) {
        this.bat = bat;
    }

    @Override
    public String toString() {
        return "BatteryData{" + "batteryLevel=" + batteryLevel + ", percent=" + percent + ", batteryPercent=" + batteryPercent + ", powerModel=" + powerModel + ", state=" + state + ", lowBattery=" + lowBattery + ", bat=" + bat + "}";
    }
}
