/* Stand-in for the htsmart wristband2 SDK (com.htsmart.wristband2), which no registry serves: written from the app's callers, only the members they use. */
package com.htsmart.wristband2.packet;

import com.htsmart.wristband2.bean.WristbandConfig;
import com.htsmart.wristband2.bean.data.BloodPressureData;
import com.htsmart.wristband2.bean.data.EcgData;
import com.htsmart.wristband2.bean.data.HeartRateData;
import com.htsmart.wristband2.bean.data.OxygenData;
import com.htsmart.wristband2.bean.data.RespiratoryRateData;
import com.htsmart.wristband2.bean.data.SleepData;
import com.htsmart.wristband2.bean.data.SportData;
import com.htsmart.wristband2.bean.data.StepData;
import com.htsmart.wristband2.bean.data.TemperatureData;
import com.htsmart.wristband2.bean.data.TodayTotalData;
import java.util.ArrayList;
import java.util.List;

/** Takes the records of one kind out of a synced block (see SyncDataRaw), oldest first. */
public final class SyncDataParser {
    private SyncDataParser() {
    }

    private static <T> List<T> of(List<?> datas, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (datas != null) {
            for (Object o : datas) {
                if (type.isInstance(o)) {
                    list.add(type.cast(o));
                }
            }
        }
        return list;
    }

    public static List<HeartRateData> parserHeartRateData(List<?> datas) {
        return of(datas, HeartRateData.class);
    }

    public static List<BloodPressureData> parserBloodPressureData(List<?> datas) {
        return of(datas, BloodPressureData.class);
    }

    public static List<OxygenData> parserOxygenData(List<?> datas) {
        return of(datas, OxygenData.class);
    }

    public static List<TemperatureData> parserTemperatureData(List<?> datas) {
        return of(datas, TemperatureData.class);
    }

    public static List<RespiratoryRateData> parserRespiratoryRateData(List<?> datas) {
        return of(datas, RespiratoryRateData.class);
    }

    public static List<SleepData> parserSleepData(List<?> datas, WristbandConfig config) {
        return of(datas, SleepData.class);
    }

    public static List<SportData> parserSportData(List<?> datas, WristbandConfig config) {
        return of(datas, SportData.class);
    }

    public static List<StepData> parserStepData(List<?> datas, WristbandConfig config) {
        return of(datas, StepData.class);
    }

    public static EcgData parserEcgData(List<?> datas) {
        List<EcgData> list = of(datas, EcgData.class);
        return list.isEmpty() ? null : list.get(0);
    }

    public static TodayTotalData parserTotalData(List<?> datas) {
        List<TodayTotalData> list = of(datas, TodayTotalData.class);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
