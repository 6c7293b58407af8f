/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.data;

import java.util.List;

public class SleepData {
    private long timeStamp;
    private List<SleepItemData> items;

    public SleepData(long timeStamp, List<SleepItemData> items) {
        this.timeStamp = timeStamp;
        this.items = items;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public List<SleepItemData> getItems() {
        return items;
    }

    @Override
    public String toString() {
        return "SleepData{" + "timeStamp=" + timeStamp + ", " + "items=" + items + "}";
    }
}
