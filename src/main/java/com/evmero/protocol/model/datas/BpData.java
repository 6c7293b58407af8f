package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EBPDetectModel;

/** A blood-pressure reading while measuring: high and low pressure and how far it is. */
public class BpData {
    private int highPressure;
    private int lowPressure;
    private int progress;
    private EBPDetectModel model;

    public BpData() {
    }

    public BpData(int highPressure, int lowPressure, int progress, EBPDetectModel model) {
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
        this.progress = progress;
        this.model = model;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public void setHighPressure(int highPressure) {
        this.highPressure = highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    public void setLowPressure(int lowPressure) {
        this.lowPressure = lowPressure;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public EBPDetectModel getModel() {
        return model;
    }

    public void setModel(EBPDetectModel model) {
        this.model = model;
    }

    @Override
    public String toString() {
        return "BpData{" + "highPressure=" + highPressure + ", lowPressure=" + lowPressure + ", progress=" + progress + ", model=" + model + "}";
    }
}
