/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.config;

public class HealthyConfig {
    private boolean enable;
    private int start;
    private int end;
    private int interval;

    public boolean isEnable() {
        return enable;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getInterval() {
        return interval;
    }

    @Override
    public String toString() {
        return "HealthyConfig{" + "enable=" + enable + ", " + "start=" + start + ", " + "end=" + end + ", " + "interval=" + interval + "}";
    }
}
