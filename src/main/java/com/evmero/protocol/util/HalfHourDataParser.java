package com.evmero.protocol.util;

import com.evmero.protocol.model.datas.HalfHourBpData;
import com.evmero.protocol.model.datas.HalfHourRateData;
import com.evmero.protocol.model.datas.HalfHourSportData;
import com.evmero.protocol.model.datas.OriginData;
import com.evmero.protocol.model.datas.TimeData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sums a day's five-minute records up by half hour: the average heart rate and blood pressure of
 * the records that measured one, and the steps, calories and distance of all records.
 */
public class HalfHourDataParser {

    private static TimeData halfHourStart(TimeData t) {
        return new TimeData(t.getYear(), t.getMonth(), t.getDay(), t.getHour(), t.getMinute() < 30 ? 0 : 30, 0);
    }

    private static Map<String, List<OriginData>> byHalfHour(List<OriginData> list) {
        Map<String, List<OriginData>> groups = new LinkedHashMap<>();
        for (OriginData data : list) {
            if (data.getmTime() == null) {
                continue;
            }
            String key = halfHourStart(data.getmTime()).getDateAndClockForDb();
            groups.computeIfAbsent(key, k -> new ArrayList<>()).add(data);
        }
        return groups;
    }

    public List<HalfHourRateData> getHalfHourRate(List<OriginData> list, int dayIndex) {
        List<HalfHourRateData> result = new ArrayList<>();
        for (List<OriginData> group : byHalfHour(list).values()) {
            int sum = 0;
            int count = 0;
            for (OriginData data : group) {
                if (data.getDataState() == OriginData.STATE_HEART && data.getRateValue() > 0) {
                    sum += data.getRateValue();
                    count++;
                }
            }
            if (count > 0) {
                OriginData first = group.get(0);
                result.add(new HalfHourRateData(first.getDate(), halfHourStart(first.getmTime()), sum / count));
            }
        }
        return result;
    }

    public List<HalfHourSportData> getHalfHourSport(List<OriginData> list, int dayIndex) {
        List<HalfHourSportData> result = new ArrayList<>();
        for (List<OriginData> group : byHalfHour(list).values()) {
            int steps = 0;
            double cal = 0;
            double dis = 0;
            for (OriginData data : group) {
                steps += data.getStepValue();
                cal += data.getCalValue();
                dis += data.getDisValue();
            }
            OriginData first = group.get(0);
            result.add(new HalfHourSportData(first.getDate(), halfHourStart(first.getmTime()), steps, cal, dis));
        }
        return result;
    }

    public List<HalfHourBpData> getHalfHourBp(List<OriginData> list) {
        List<HalfHourBpData> result = new ArrayList<>();
        for (List<OriginData> group : byHalfHour(list).values()) {
            int high = 0;
            int low = 0;
            int count = 0;
            for (OriginData data : group) {
                if (data.getDataState() == OriginData.STATE_BP && data.getHighValue() > 0) {
                    high += data.getHighValue();
                    low += data.getRateValue();
                    count++;
                }
            }
            if (count > 0) {
                OriginData first = group.get(0);
                result.add(new HalfHourBpData(first.getDate(), halfHourStart(first.getmTime()), high / count, low / count));
            }
        }
        return result;
    }

    /** All steps of the records. */
    public int getSportValue(List<OriginData> list) {
        int steps = 0;
        for (OriginData data : list) {
            steps += data.getStepValue();
        }
        return steps;
    }
}
