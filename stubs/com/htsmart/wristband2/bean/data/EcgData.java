/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean.data;

import java.util.List;

public class EcgData {
    private long timeStamp;
    private List<Integer> items;

    public EcgData(long timeStamp, List<Integer> items) {
        this.timeStamp = timeStamp;
        this.items = items;
    }

    @Override
    public String toString() {
        return "EcgData{" + "timeStamp=" + timeStamp + ", " + "items=" + items + "}";
    }
}
