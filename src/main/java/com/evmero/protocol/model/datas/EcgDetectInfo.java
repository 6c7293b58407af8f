/*
 * Holds two ECG detection frequencies, one for detection and one for drawing, as plain ints with
 * getters and setters.
 */
package com.evmero.protocol.model.datas;

public class EcgDetectInfo {
    private int frequency;
    private int drawFrequency;

    /**
     * Leaves both frequencies at 0; no range is checked by either constructor or by the setters.
     */
    public EcgDetectInfo() {
    }

    public EcgDetectInfo(int frequency, int drawFrequency) {
        this.frequency = frequency;
        this.drawFrequency = drawFrequency;
    }

    public int getDrawFrequency() {
        return drawFrequency;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setDrawFrequency(int drawFrequency) {
        this.drawFrequency = drawFrequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    @Override
    public String toString() {
        return "EcgDetectInfo{" +
                "frequency=" + frequency +
                ", drawFrequency=" + drawFrequency +
                '}';
    }
}
