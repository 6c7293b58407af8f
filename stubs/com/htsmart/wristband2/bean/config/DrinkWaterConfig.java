/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.config;

public class DrinkWaterConfig {
    private boolean enable;
    private int start;
    private int end;
    private int interval;

    public DrinkWaterConfig() {
    }

    public DrinkWaterConfig(boolean enable, int start, int end, int interval) {
        this.enable = enable;
        this.start = start;
        this.end = end;
        this.interval = interval;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    @Override
    public String toString() {
        return "DrinkWaterConfig{" + "enable=" + enable + ", " + "start=" + start + ", " + "end=" + end + ", " + "interval=" + interval + "}";
    }
}
