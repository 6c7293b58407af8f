/* Stand-in for the KCT/FunDo watch SDK (com.valbelia), which no registry serves: written from the app's callers, only the members they use. */
package com.valbelia.bluetooth.bean;

public class AlarmClock {
    private int hour;
    private int minute;
    private String repeat;
    private boolean enable;

    public AlarmClock(int hour, int minute, String repeat, boolean enable) {
        this.hour = hour;
        this.minute = minute;
        this.repeat = repeat;
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public String toString() {
        return "AlarmClock{" + "hour=" + hour + ", " + "minute=" + minute + ", " + "repeat=" + repeat + ", " + "enable=" + enable + "}";
    }
}
