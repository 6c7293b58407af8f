package com.evmero.protocol.model.datas;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

/** A date and clock time as the watch sends it; the formats are the ones the database keys use. */
public class TimeData implements Serializable {
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    private int weekDay;

    public TimeData() {
    }

    /** A clock time of day alone (reminder start and end). */
    public TimeData(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public TimeData(int year, int month, int day) {
        this(year, month, day, 0, 0, 0);
    }

    public TimeData(int year, int month, int day, int hour, int minute) {
        this(year, month, day, hour, minute, 0);
    }

    public TimeData(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public TimeData(int year, int month, int day, int hour, int minute, int second, int weekDay) {
        this(year, month, day, hour, minute, second);
        this.weekDay = weekDay;
    }

    public static int getSysYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getSysMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getSysDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static int getSysHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getSysMiute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    /** "2024-03-05" */
    public String getDateForDb() {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    /** "2024-03-05 07:30" */
    public String getDateAndClockForDb() {
        return getDateForDb() + String.format(Locale.US, " %02d:%02d", hour, minute);
    }

    /** "2024-03-05 07:30:15" */
    public String getDateAndClockForSleepSecond() {
        return getDateAndClockForDb() + String.format(Locale.US, ":%02d", second);
    }

    /** "07:30" */
    public String getClock() {
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /** "TimeData [2024-03-05 07:30:15]": the form the app's listeners parse back. */
    @Override
    public String toString() {
        return "TimeData [" + getDateAndClockForSleepSecond() + "]";
    }
}
