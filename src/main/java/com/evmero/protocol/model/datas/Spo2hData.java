package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;

/** A blood-oxygen reading while measuring: the value and how far the measuring is. */
public class Spo2hData {
    private int value;
    private int checkingProgress;
    private EDeviceStatus deviceState;

    public Spo2hData() {
    }

    public Spo2hData(int value, int checkingProgress, EDeviceStatus deviceState) {
        this.value = value;
        this.checkingProgress = checkingProgress;
        this.deviceState = deviceState;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public int getCheckingProgress() {
        return checkingProgress;
    }

    public void setCheckingProgress(int checkingProgress) {
        this.checkingProgress = checkingProgress;
    }

    public EDeviceStatus getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(EDeviceStatus deviceState) {
        this.deviceState = deviceState;
    }

    @Override
    public String toString() {
        return "Spo2hData{" + "value=" + value + ", checkingProgress=" + checkingProgress + ", deviceState=" + deviceState + "}";
    }
}
