/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.config;

import java.util.Date;

public class WomenHealthyConfig {
    private boolean enable;
    private int remindTime;
    private int cycle;
    private int duration;
    private Date latest;

    public WomenHealthyConfig(boolean enable, int remindTime, int cycle, int duration, Date latest) {
        this.enable = enable;
        this.remindTime = remindTime;
        this.cycle = cycle;
        this.duration = duration;
        this.latest = latest;
    }

    @Override
    public String toString() {
        return "WomenHealthyConfig{" + "enable=" + enable + ", " + "remindTime=" + remindTime + ", " + "cycle=" + cycle + ", " + "duration=" + duration + ", " + "latest=" + latest + "}";
    }
}
