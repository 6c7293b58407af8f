/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.bean;

import java.util.List;

/**
 * One block of synced data of one type (1 steps, 2 sleep, 3 heart rate, 4 oxygen, 5 blood
 * pressure, 6 respiratory rate, 7 ECG, 16 sport, 17 temperature, -1 today's totals). The stand-in
 * watch hands over its records as values, so the block holds them as they are.
 */
public class SyncDataRaw {
    private final int dataType;
    private final List<?> datas;
    private final WristbandConfig config;

    public SyncDataRaw(int dataType, List<?> datas, WristbandConfig config) {
        this.dataType = dataType;
        this.datas = datas;
        this.config = config;
    }

    public int getDataType() {
        return dataType;
    }

    public List<?> getDatas() {
        return datas;
    }

    public WristbandConfig getConfig() {
        return config;
    }
}
