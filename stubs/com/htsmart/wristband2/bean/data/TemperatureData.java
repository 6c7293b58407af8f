/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.data;

public class TemperatureData {
    private long timeStamp;
    private float body;

    public TemperatureData(long timeStamp, float body) {
        this.timeStamp = timeStamp;
        this.body = body;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public float getBody() {
        return body;
    }

    @Override
    public String toString() {
        return "TemperatureData{" + "timeStamp=" + timeStamp + ", " + "body=" + body + "}";
    }
}
