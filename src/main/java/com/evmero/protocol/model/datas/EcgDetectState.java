package com.evmero.protocol.model.datas;

/** The state of an ECG measurement: progress (100 = done), whether the leads are touched, heart rate, HRV and QTc. */
public class EcgDetectState {
    private final int progress;
    private final int wear;
    private final int hr2;
    private final int hrv;
    private final int qtc;

    public EcgDetectState(int progress, int wear, int hr2, int hrv, int qtc) {
        this.progress = progress;
        this.wear = wear;
        this.hr2 = hr2;
        this.hrv = hrv;
        this.qtc = qtc;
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
        return "EcgDetectState{" + "progress=" + progress + ", wear=" + wear + ", hr2=" + hr2 + ", hrv=" + hrv + ", qtc=" + qtc + "}";
    }
}
