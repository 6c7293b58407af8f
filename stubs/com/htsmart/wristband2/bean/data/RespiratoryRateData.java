/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.data;

public class RespiratoryRateData {
    private long timeStamp;
    private int rate;

    public RespiratoryRateData(long timeStamp, int rate) {
        this.timeStamp = timeStamp;
        this.rate = rate;
    }

    @Override
    public String toString() {
        return "RespiratoryRateData{" + "timeStamp=" + timeStamp + ", " + "rate=" + rate + "}";
    }
}
