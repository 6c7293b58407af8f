/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.packet;

import com.htsmart.wristband2.bean.data.SleepItemData;
import java.util.List;

/** Sums a night's periods by status: seconds of deep (1), light (2) and awake (3) sleep. */
public final class SleepCalculateHelper {
    private SleepCalculateHelper() {
    }

    public static int[] calculateDuration(List<SleepItemData> items) {
        int[] seconds = new int[3];
        if (items != null) {
            for (SleepItemData item : items) {
                int status = item.getStatus();
                if (status >= 1 && status <= 3) {
                    seconds[status - 1] += (int) ((item.getEndTime() - item.getStartTime()) / 1000);
                }
            }
        }
        return seconds;
    }
}
