/*
 * Holds the settings for the SpO2 breathing pause reminder: an open status, a status enum, a
 * minimum oxygen value, reminder times, start and end hour and minute, a time span and an
 * operation result. Values are stored as given through the constructors and setters. No hour,
 * minute or oxygen range is checked.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.ESBBRStatus;

public class BreathBreakRemindData {
    //血氧呼吸暂停开关状态
    private int openStatus;


    /**
     * The field shares its name with its enum type, so the getter and setter spell the type out
     * with its full package name.
     */
    private ESBBRStatus ESBBRStatus;

    //最低血氧值
    private int minOxygen;

    //提醒时间
    private int remindTime;
    /**
     * Set to 1 by the three-argument constructor; the no-argument constructor leaves it at 0.
     */
    private int remindTimeDefault;

    //开始提醒时间
    private int startHour;
    /**
     * Pairs with startHour; the two are kept as separate ints, with no conversion to a minute of
     * the day.
     */
    private int startMinute;

    //结束提醒时间
    private int endHour;
    private int endMinute;

    //提醒时间段
    private int duringTime;

    //操作结果
    private int oprateSetting;
    /**
     * Leaves every int at 0 and ESBBRStatus null.
     */
    public BreathBreakRemindData() {
    }

    /**
     * Fills only open status, minimum oxygen and remind time, plus the default. Start and end
     * times, duringTime and oprateSetting stay 0.
     */
    public BreathBreakRemindData(int openStatus, int minOxygen, int remindTime) {
        this.openStatus = openStatus;
        this.minOxygen = minOxygen;
        this.remindTime = remindTime;
        this.remindTimeDefault = 1;
    }

    public int getDuringTime() {
        return duringTime;
    }

    public com.evmero.protocol.model.enums.ESBBRStatus getESBBRStatus() {
        return ESBBRStatus;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getMinOxygen() {
        return minOxygen;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public int getOprateSetting() {
        return oprateSetting;
    }

    public int getRemindTime() {
        return remindTime;
    }

    public int getRemindTimeDefault() {
        return remindTimeDefault;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setDuringTime(int duringTime) {
        this.duringTime = duringTime;
    }

    public void setESBBRStatus(com.evmero.protocol.model.enums.ESBBRStatus ESBBRStatus) {
        this.ESBBRStatus = ESBBRStatus;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setMinOxygen(int minOxygen) {
        this.minOxygen = minOxygen;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setOprateSetting(int oprateSetting) {
        this.oprateSetting = oprateSetting;
    }

    public void setRemindTime(int remindTime) {
        this.remindTime = remindTime;
    }

    public void setRemindTimeDefault(int remindTimeDefault) {
        this.remindTimeDefault = remindTimeDefault;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    /**
     * Prints every field except duringTime.
     */
    @Override
    public String toString() {
        return "BreathBreakRemindBean{" +
                "ESBBRStatus="+ESBBRStatus+
                "startHour=" + startHour +
                ", startMinute=" + startMinute +
                ", endHour=" + endHour +
                ", endMinute=" + endMinute +
                ", oprateSetting=" + oprateSetting +
                ", remindTime=" + remindTime +
                ", remindTimeDefault=" + remindTimeDefault +
                ", minOxygen=" + minOxygen +
                ", openStatus=" + openStatus +
                '}';
    }
}
