package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EDeviceStatus;

/**
 * The state of an ECG measurement: progress (100 = done), whether the leads are touched, heart rate,
 * HRV and QTc; with the watch's state (free or busy), the kind of data it sends and the last R-R
 * interval (ms).
 */
public class EcgDetectState {
    private final int progress;
    private final int wear;
    private final int hr2;
    private final int hrv;
    private final int qtc;
    private EDeviceStatus deviceState = EDeviceStatus.FREE;
    private int dataType;
    private int rr1;

    public EcgDetectState(int progress, int wear, int hr2, int hrv, int qtc) {
        this.progress = progress;
        this.wear = wear;
        this.hr2 = hr2;
        this.hrv = hrv;
        this.qtc = qtc;
    }

    public EcgDetectState(int progress, int wear, int hr2, int hrv, int qtc, EDeviceStatus deviceState, int dataType, int rr1) {
        this(progress, wear, hr2, hrv, qtc);
        this.deviceState = deviceState;
        this.dataType = dataType;
        this.rr1 = rr1;
    }

    public EDeviceStatus getDeviceState() {
        return deviceState;
    }

    public int getDataType() {
        return dataType;
    }

    public int getRr1() {
        return rr1;
    }

    public int getProgress() {
        return progress;
    }

    public int getWear() {
        return wear;
    }

    public int getHr2() {
        return hr2;
    }

    public int getHrv() {
        return hrv;
    }

    public int getQtc() {
        return qtc;
    }

    @Override
    public String toString() {
        return "EcgDetectState{" + "progress=" + progress + ", wear=" + wear + ", hr2=" + hr2 + ", hrv=" + hrv + ", qtc=" + qtc + ", deviceState=" + deviceState + ", dataType=" + dataType + ", rr1=" + rr1 + "}";
    }
}
