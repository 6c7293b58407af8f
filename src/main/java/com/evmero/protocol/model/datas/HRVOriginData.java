package com.evmero.protocol.model.datas;

/**
 * One stored HRV record: its day and time, its package position in the day's read, the ten HRV
 * values of the record as "a,b,c,..." (hrvHZ), the record's type and its last byte (rate).
 */
public class HRVOriginData {
    private final String date;
    private final TimeData mTime;
    private final int currentPackNumber;
    private final int allCurrentPackNumber;
    private final String hrvHZ;
    private final int hrvType;
    private final int rate;

    public HRVOriginData(String date, TimeData mTime, int currentPackNumber, int allCurrentPackNumber, String hrvHZ,
                         int hrvType, int rate) {
        this.date = date;
        this.mTime = mTime;
        this.currentPackNumber = currentPackNumber;
        this.allCurrentPackNumber = allCurrentPackNumber;
        this.hrvHZ = hrvHZ;
        this.hrvType = hrvType;
        this.rate = rate;
    }

    public String getDate() {
        return date;
    }

    public TimeData getmTime() {
        return mTime;
    }

    public int getCurrentPackNumber() {
        return currentPackNumber;
    }

    public int getAllCurrentPackNumber() {
        return allCurrentPackNumber;
    }

    public String getHrvHZ() {
        return hrvHZ;
    }

    public int getHrvType() {
        return hrvType;
    }

    public int getRate() {
        return rate;
    }

    @Override
    public String toString() {
        return "HRVOriginData{date='" + date + "', mTime=" + mTime + ", pack=" + currentPackNumber + "/" + allCurrentPackNumber
                + ", hrvHZ='" + hrvHZ + "', hrvType=" + hrvType + ", rate=" + rate + '}';
    }
}
