/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.data;

import java.util.List;

public class EcgData {
    private long timeStamp;
    private List<Integer> items;

    public EcgData() {
    }

    public EcgData(long timeStamp, List<Integer> items) {
        this.timeStamp = timeStamp;
        this.items = items;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public List<Integer> getItems() {
        return items;
    }

    public void setItems(List<Integer> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return "EcgData{" + "timeStamp=" + timeStamp + ", " + "items=" + items + "}";
    }
}
