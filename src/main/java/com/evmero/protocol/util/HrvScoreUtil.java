package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.HRVOriginData;

import java.util.ArrayList;

/** A day's HRV score: the average of the day's non-zero HRV values, at most 100 (0 with none). */
public class HrvScoreUtil {

    public int getSocre(ArrayList<HRVOriginData> records) {
        long sum = 0;
        int count = 0;
        for (HRVOriginData record : records) {
            if (record.getHrvHZ() == null || record.getHrvHZ().isEmpty()) {
                continue;
            }
            for (String value : record.getHrvHZ().split(",")) {
                int v = Integer.parseInt(value.trim());
                if (v > 0) {
                    sum += v;
                    count++;
                }
            }
        }
        return count == 0 ? 0 : (int) Math.min(100, sum / count);
    }
}
