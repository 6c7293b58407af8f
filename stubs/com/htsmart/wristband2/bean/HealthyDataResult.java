/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean;

public class HealthyDataResult {
    private int heartRate;
    private int oxygen;
    private int systolicPressure;
    private int diastolicPressure;
    private float temperatureBody;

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

    public int getOxygen() {
        return oxygen;
    }

    public int getSystolicPressure() {
        return systolicPressure;
    }

    public int getDiastolicPressure() {
        return diastolicPressure;
    }

    public float getTemperatureBody() {
        return temperatureBody;
    }

    @Override
    public String toString() {
        return "HealthyDataResult{" + "heartRate=" + heartRate + ", " + "oxygen=" + oxygen + ", " + "systolicPressure=" + systolicPressure + ", " + "diastolicPressure=" + diastolicPressure + ", " + "temperatureBody=" + temperatureBody + "}";
    }
}
