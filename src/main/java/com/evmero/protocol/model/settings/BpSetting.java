package com.evmero.protocol.model.settings;

/** Blood pressure in the private model: on, and the wearer's usual high and low pressure. */
public class BpSetting {
    private boolean angioAdjuste;
    private final int highPressure;
    private final int lowPressure;

    public BpSetting(boolean angioAdjuste, int highPressure, int lowPressure) {
        this.angioAdjuste = angioAdjuste;
        this.highPressure = highPressure;
        this.lowPressure = lowPressure;
    }

    public boolean isAngioAdjuste() {
        return angioAdjuste;
    }

    public void setAngioAdjuste(boolean angioAdjuste) {
        this.angioAdjuste = angioAdjuste;
    }

    public int getHighPressure() {
        return highPressure;
    }

    public int getLowPressure() {
        return lowPressure;
    }

    @Override
    public String toString() {
        return "BpSetting{" + "angioAdjuste=" + angioAdjuste + ", highPressure=" + highPressure + ", lowPressure=" + lowPressure + "}";
    }
}
