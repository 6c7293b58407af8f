package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EAllSetType;

/** An automatic measurement period: what it is for, start and end hour and minute, a spare value, and 1 on / 0 off. */
public class AllSetSetting {
    private final EAllSetType type;
    private final int startHour;
    private final int startMinute;
    private final int endHour;
    private final int endMinute;
    private final int recordState;
    private final int isOpen;

    public AllSetSetting(EAllSetType type, int startHour, int startMinute, int endHour, int endMinute, int recordState, int isOpen) {
        this.type = type;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.recordState = recordState;
        this.isOpen = isOpen;
    }

    public EAllSetType getType() {
        return type;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public int getRecordState() {
        return recordState;
    }

    public int getIsOpen() {
        return isOpen;
    }

    @Override
    public String toString() {
        return "AllSetSetting{" + "type=" + type + ", startHour=" + startHour + ", startMinute=" + startMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + ", recordState=" + recordState + ", isOpen=" + isOpen + "}";
    }
}
