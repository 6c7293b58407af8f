/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.data;

public class TodayTotalData {
    private int step;
    private float distance;
    private float calorie;
    private int heartRate;

    public TodayTotalData(int step, float distance, float calorie, int heartRate) {
        this.step = step;
        this.distance = distance;
        this.calorie = calorie;
        this.heartRate = heartRate;
    }

    public int getStep() {
        return step;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalorie() {
        return calorie;
    }

    public int getHeartRate() {
        return heartRate;
    }

    @Override
    public String toString() {
        return "TodayTotalData{" + "step=" + step + ", " + "distance=" + distance + ", " + "calorie=" + calorie + ", " + "heartRate=" + heartRate + "}";
    }
}
