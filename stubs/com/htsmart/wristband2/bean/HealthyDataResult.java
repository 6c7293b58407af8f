/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean;

public class HealthyDataResult {
    private int heartRate;
    private int oxygen;
    private int systolicPressure;
    private int diastolicPressure;
    private float temperatureBody;

    public HealthyDataResult() {
    }

    public HealthyDataResult(int heartRate, int oxygen, int systolicPressure, int diastolicPressure, float temperatureBody) {
        this.heartRate = heartRate;
        this.oxygen = oxygen;
        this.systolicPressure = systolicPressure;
        this.diastolicPressure = diastolicPressure;
        this.temperatureBody = temperatureBody;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getOxygen() {
        return oxygen;
    }

    public void setOxygen(int oxygen) {
        this.oxygen = oxygen;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public void setSystolicPressure(int systolicPressure) {
        this.systolicPressure = systolicPressure;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public void setDiastolicPressure(int diastolicPressure) {
        this.diastolicPressure = diastolicPressure;
    }

    public float getTemperatureBody() {
        return temperatureBody;
    }

    public void setTemperatureBody(float temperatureBody) {
        this.temperatureBody = temperatureBody;
    }

    @Override
    public String toString() {
        return "HealthyDataResult{" + "heartRate=" + heartRate + ", " + "oxygen=" + oxygen + ", " + "systolicPressure=" + systolicPressure + ", " + "diastolicPressure=" + diastolicPressure + ", " + "temperatureBody=" + temperatureBody + "}";
    }
}
