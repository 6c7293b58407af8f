package com.evmero.protocol.model.settings;

/** The sitting reminder: the period it watches (start and end hour and minute), minutes of sitting before it reminds, and whether it is on. */
public class LongSeatSetting {
    private final int startHour;
    private final int startMinute;
    private final int endHour;
    private final int endMinute;
    private final int threshold;
    private final boolean open;

    public LongSeatSetting(int startHour, int startMinute, int endHour, int endMinute, int threshold, boolean open) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
        this.threshold = threshold;
        this.open = open;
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

    public int getThreshold() {
        return threshold;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public String toString() {
        return "LongSeatSetting{" + "startHour=" + startHour + ", startMinute=" + startMinute + ", endHour=" + endHour + ", endMinute=" + endMinute + ", threshold=" + threshold + ", open=" + open + "}";
    }
}
