package com.evmero.protocol.model.datas;

import java.util.List;

/** A day's five-minute records summed up by half hour, and the day's step total. */
public class OriginHalfHourData {
    private final List<HalfHourRateData> halfHourRateDatas;
    private final List<HalfHourSportData> halfHourSportDatas;
    private final List<HalfHourBpData> halfHourBps;
    private final int allStep;

    public OriginHalfHourData(List<HalfHourRateData> halfHourRateDatas, List<HalfHourSportData> halfHourSportDatas,
                              List<HalfHourBpData> halfHourBps, int allStep) {
        this.halfHourRateDatas = halfHourRateDatas;
        this.halfHourSportDatas = halfHourSportDatas;
        this.halfHourBps = halfHourBps;
        this.allStep = allStep;
    }

    public List<HalfHourRateData> getHalfHourRateDatas() {
        return halfHourRateDatas;
    }

    public List<HalfHourSportData> getHalfHourSportDatas() {
        return halfHourSportDatas;
    }

    public List<HalfHourBpData> getHalfHourBps() {
        return halfHourBps;
    }

    public int getAllStep() {
        return allStep;
    }

    @Override
    public String toString() {
        return "OriginHalfHourData{rate=" + halfHourRateDatas + ", sport=" + halfHourSportDatas + ", bp=" + halfHourBps + ", allStep=" + allStep + '}';
    }
}
