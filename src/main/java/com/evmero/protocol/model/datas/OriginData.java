package com.evmero.protocol.model.datas;

/**
 * One five-minute record the watch stored: steps, sleep, and a heart rate or a blood pressure
 * (dataState tells which), with its package position in the day's read.
 */
public class OriginData {
    /** dataState values: nothing measured, a heart rate, a blood pressure. */
    public static final int STATE_NONE = 0;
    public static final int STATE_HEART = 1;
    public static final int STATE_BP = 2;

    public String date;
    public int allPackage;
    public int packageNumber;
    public TimeData mTime;
    public int dataState;
    public int sleepValue;
    public int stepValue;
    /** A heart rate, or the low pressure of a blood pressure. */
    public int rateValue;
    public int highValue;
    public int sportValue;
    public int heartValue = -1;
    public int spo2Value = -1;
    public int tempValue = -1;
    public double calValue;
    public double disValue;
    /** 0 old step calculation, 1 new one, 2 read in sport mode. */
    public int calcType;
    public String drinkPartOne;
    public String drinkPartTwo;

    public OriginData() {
    }

    public OriginData(String date, int allPackage, int packageNumber, TimeData mTime, int dataState, int sleepValue,
                      int stepValue, int rateValue, int highValue) {
        this.date = date;
        this.allPackage = allPackage;
        this.packageNumber = packageNumber;
        this.mTime = mTime;
        this.dataState = dataState;
        this.sleepValue = sleepValue;
        this.stepValue = stepValue;
        this.rateValue = rateValue;
        this.highValue = highValue;
    }

    /** A record read in sport mode: sport value, heart rate, SpO2 and the calories and distance it carries. */
    public OriginData(String date, int allPackage, int packageNumber, TimeData mTime, int dataState, int sportValue,
                      int sleepValue, int rateValue, int highValue, int heartValue, int spo2Value, int tempValue,
                      double calValue, double disValue) {
        this(date, allPackage, packageNumber, mTime, dataState, sleepValue, 0, rateValue, highValue);
        this.sportValue = sportValue;
        this.heartValue = heartValue;
        this.spo2Value = spo2Value;
        this.tempValue = tempValue;
        this.calValue = calValue;
        this.disValue = disValue;
    }

    public String getDate() {
        return date;
    }

    public int getAllPackage() {
        return allPackage;
    }

    public void setAllPackage(int allPackage) {
        this.allPackage = allPackage;
    }

    public int getPackageNumber() {
        return packageNumber;
    }

    public void setPackageNumber(int packageNumber) {
        this.packageNumber = packageNumber;
    }

    public TimeData getmTime() {
        return mTime;
    }

    public int getDataState() {
        return dataState;
    }

    public int getSleepValue() {
        return sleepValue;
    }

    public int getStepValue() {
        return stepValue;
    }

    public int getRateValue() {
        return rateValue;
    }

    public int getHighValue() {
        return highValue;
    }

    public int getSportValue() {
        return sportValue;
    }

    public int getHeartValue() {
        return heartValue;
    }

    public int getSpo2Value() {
        return spo2Value;
    }

    public double getCalValue() {
        return calValue;
    }

    public void setCalValue(double calValue) {
        this.calValue = calValue;
    }

    public double getDisValue() {
        return disValue;
    }

    public void setDisValue(double disValue) {
        this.disValue = disValue;
    }

    public int getCalcType() {
        return calcType;
    }

    public void setCalcType(int calcType) {
        this.calcType = calcType;
    }

    @Override
    public String toString() {
        return "OriginData{date='" + date + "', allPackage=" + allPackage + ", packageNumber=" + packageNumber
                + ", mTime=" + mTime + ", dataState=" + dataState + ", sleepValue=" + sleepValue
                + ", stepValue=" + stepValue + ", rateValue=" + rateValue + ", highValue=" + highValue
                + ", sportValue=" + sportValue + ", calValue=" + calValue + ", disValue=" + disValue + '}';
    }
}
