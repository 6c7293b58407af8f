/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.data;

import java.util.List;

public class SportData {
    private long timeStamp;
    private int sportType;
    private int duration;
    private List<SportItem> items;

    public SportData(long timeStamp, int sportType, int duration, List<SportItem> items) {
        this.timeStamp = timeStamp;
        this.sportType = sportType;
        this.duration = duration;
        this.items = items;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getSportType() {
        return sportType;
    }

    public int getDuration() {
        return duration;
    }

    public List<SportItem> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "SportData{" + "timeStamp=" + timeStamp + ", " + "sportType=" + sportType + ", " + "duration=" + duration + ", " + "items=" + items + "}";
    }
}
