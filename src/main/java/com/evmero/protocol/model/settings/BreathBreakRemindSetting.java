/*
 * Holds the settings of a breath-break reminder: a start and an end time as separate hour and
 * minute ints, an operation setting, a reminder time and its default, a minimum oxygen value, an
 * open status and a duration. It is a plain mutable holder. The no-argument constructor leaves
 * every field at 0 so it can be filled field by field. The three-argument one sets the open
 * status, oxygen threshold and reminder time in one step.
 */
package com.evmero.protocol.model.settings;

public class BreathBreakRemindSetting {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int oprateSetting;
    private int remindTime;

    /**
     * Stays 0 after the no-argument constructor but is set to 0x01 by the three-argument one.
     */
    private int remindTimeDefault;

    public int getDuringTime() {
        return duringTime;
    }

    public void setDuringTime(int duringTime) {
        this.duringTime = duringTime;
    }

    /**
     * duringTime is set by neither constructor and is not printed by toString, so it reads 0
     * unless setDuringTime is called and never shows in that output.
     */
    private int duringTime;

    private int minOxygen;
    private int openStatus;

    public BreathBreakRemindSetting() {
    }

    /**
     * Fills only the three given fields plus remindTimeDefault; the start and end times,
     * oprateSetting and duringTime remain 0.
     */
    public BreathBreakRemindSetting(int openStatus, int minOxygen, int remindTime) {
        this.openStatus = openStatus;
        this.minOxygen = minOxygen;
        this.remindTime = remindTime;
        this.remindTimeDefault = 0x01;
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

    @Override
    public String toString() {
        // Prints under the label BreathBreakRemindBean, and lists every field except duringTime.
        return "BreathBreakRemindBean{" +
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
