/*
 * Groups everything reported for one five-minute slot: a TimeData, a sport summary, several int
 * arrays of series, a blood glucose value, and nested HRV and SpO2 records. It is a plain holder.
 * Arrays and nested objects are stored and returned by reference, with no copying or length
 * checks, so editing an array obtained from a getter changes this record too.
 */
package com.evmero.protocol.model.datas.ecg;

import com.evmero.protocol.model.datas.TimeData;

import java.util.Arrays;

public class FiveMinuteData {
    /**
     * 时间数据，比如，开始的时间，或者精确到哪天哪年
     */
    private TimeData timeBean;
    /**
     * 运动睡眠匹配结果数据，步数，睡眠，运动
     */
    private SportFiveMinuteData sportFiveMinuteData;
    /**
     * 睡眠正常结果数据
     */
    private int[] sleep;
    /**
     * Not set by the full constructor; it stays null unless setSleepSport is called.
     */
    private int[] sleepSport;
    /**
     * 心率正常结果数据
     */
    private int[] rate;
    private int[] heart;
    private int[] breath;
    private int[] bp;
    /**
     * 血糖 结果数据
     */
    public int bloodGlucose;

    /**
     * Nested HRV data for the same slot. It is null when the object is built with the no-arg
     * constructor.
     */
    private HRVFiveMinuteData hrvFiveMinuteData;
    private Spo2hMinuteData spo2HMinuteData;

    /**
     * Leaves every reference null and bloodGlucose at 0, so any getter may return null until the
     * field is filled.
     */
    public FiveMinuteData() {
    }

    /**
     * The argument order differs from the field order: bloodGlucose comes between bp and the HRV
     * record, and sleepSport is not a parameter. Several int[] parameters sit next to each other,
     * so swapping two of them compiles and quietly stores a series in the wrong field.
     */
    public FiveMinuteData(TimeData timeBean, SportFiveMinuteData sportFiveMinuteData, int[] sleep, int[] rate, int[] heart, int[] breath, int[] bp, int bloodGlucose, HRVFiveMinuteData hrvFiveMinuteData, Spo2hMinuteData spo2HMinuteData) {
        this.timeBean = timeBean;
        this.sportFiveMinuteData = sportFiveMinuteData;
        this.sleep = sleep;
        this.rate = rate;
        this.heart = heart;
        this.breath = breath;
        this.bp = bp;
        this.hrvFiveMinuteData = hrvFiveMinuteData;
        this.spo2HMinuteData = spo2HMinuteData;
        this.bloodGlucose=bloodGlucose;
    }

    public int[] getSleep() {
        return sleep;
    }

    public void setSleep(int[] sleep) {
        this.sleep = sleep;
    }

    public int[] getSleepSport() {
        return sleepSport;
    }

    public void setSleepSport(int[] sleepSport) {
        this.sleepSport = sleepSport;
    }

    public int[] getRate() {
        return rate;
    }

    public void setRate(int[] rate) {
        this.rate = rate;
    }

    public int[] getHeart() {
        return heart;
    }

    public void setHeart(int[] heart) {
        this.heart = heart;
    }

    public int[] getBreath() {
        return breath;
    }

    public void setBreath(int[] breath) {
        this.breath = breath;
    }

    public int[] getBp() {
        return bp;
    }

    public void setBp(int[] bp) {
        this.bp = bp;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public SportFiveMinuteData getSportFiveMinuteData() {
        return sportFiveMinuteData;
    }

    public void setSportFiveMinuteData(SportFiveMinuteData sportFiveMinuteData) {
        this.sportFiveMinuteData = sportFiveMinuteData;
    }


    public HRVFiveMinuteData getHrvFiveMinuteData() {
        return hrvFiveMinuteData;
    }

    public void setHrvFiveMinuteData(HRVFiveMinuteData hrvFiveMinuteData) {
        this.hrvFiveMinuteData = hrvFiveMinuteData;
    }

    public Spo2hMinuteData getSpo2HMinuteData() {
        return spo2HMinuteData;
    }

    public void setSpo2HMinuteData(Spo2hMinuteData spo2HMinuteData) {
        this.spo2HMinuteData = spo2HMinuteData;
    }

    public int getBloodGlucose() {
        return bloodGlucose;
    }

    /**
     * bloodGlucose is also a public field, so it can be assigned directly without this setter.
     */
    public void setBloodGlucose(int bloodGlucose) {
        this.bloodGlucose = bloodGlucose;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for an unset array. sleepSport and bloodGlucose are not
        // part of this string, so they do not appear in logged output.
        final StringBuilder sb = new StringBuilder("FiveMinuteData{");
        sb.append("timeBean=").append(timeBean);
        sb.append(", sportFiveMinuteData=").append(sportFiveMinuteData);
        sb.append(", sleep=").append(Arrays.toString(sleep));
        sb.append(", rate=").append(Arrays.toString(rate));
        sb.append(", heart=").append(Arrays.toString(heart));
        sb.append(", breath=").append(Arrays.toString(breath));
        sb.append(", bp=").append(Arrays.toString(bp));
        sb.append(", hrvFiveMinuteData=").append(hrvFiveMinuteData);
        sb.append(", spo2HMinuteData=").append(spo2HMinuteData);
        sb.append('}');
        return sb.toString();
    }
}
