/* Stand-in for the crrepa band SDK (com.crrepa.ble), which no registry serves: written from the app's callers, only the members they use. */
package com.crrepa.ble.conn.bean;

public class CRPSedentaryReminderPeriodInfo {
    private byte startHour;
    private byte endHour;
    private byte period;
    private byte steps;

    public byte getStartHour() {
        return startHour;
    }

    public byte getEndHour() {
        return endHour;
    }

    public byte getPeriod() {
        return period;
    }

    public byte getSteps() {
        return steps;
    }

    @Override
    public String toString() {
        return "CRPSedentaryReminderPeriodInfo{" + "startHour=" + startHour + ", " + "endHour=" + endHour + ", " + "period=" + period + ", " + "steps=" + steps + "}";
    }
}
