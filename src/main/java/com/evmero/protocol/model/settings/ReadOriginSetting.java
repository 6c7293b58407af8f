package com.evmero.protocol.model.settings;

/**
 * One read of stored records: the day (0 today, 1 yesterday...), the package to start from, whether
 * only that day is read, and how many days the watch keeps.
 */
public class ReadOriginSetting {
    private final int day;
    private final int position;
    private final boolean readOneDay;
    private final int watchday;

    public ReadOriginSetting(int day, int position, boolean readOneDay, int watchday) {
        this.day = day;
        this.position = position;
        this.readOneDay = readOneDay;
        this.watchday = watchday;
    }

    public int getDay() {
        return day;
    }

    public int getPosition() {
        return position;
    }

    public boolean isReadOneDay() {
        return readOneDay;
    }

    public int getWatchday() {
        return watchday;
    }
}
