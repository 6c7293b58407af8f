/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.config;

public class WomenHealthyConfig {
    private int mode;
    private int remindTime;
    private int cycle;
    private int duration;
    private long latest;

    public WomenHealthyConfig() {
    }

    public WomenHealthyConfig(int mode, int remindTime, int cycle, int duration, long latest) {
        this.mode = mode;
        this.remindTime = remindTime;
        this.cycle = cycle;
        this.duration = duration;
        this.latest = latest;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getLatest() {
        return latest;
    }

    public void setLatest(long latest) {
        this.latest = latest;
    }

    @Override
    public String toString() {
        return "WomenHealthyConfig{" + "mode=" + mode + ", " + "remindTime=" + remindTime + ", " + "cycle=" + cycle + ", " + "duration=" + duration + ", " + "latest=" + latest + "}";
    }
}
