package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.settings.TextAlarm2Setting;

import java.util.List;

/** The watch's answer about its alarms: whether the operation was done, and the alarms it holds. */
public class AlarmData {
    private final boolean success;
    private final List<TextAlarm2Setting> alarms;

    public AlarmData(boolean success, List<TextAlarm2Setting> alarms) {
        this.success = success;
        this.alarms = alarms;
    }

    public boolean isSuccess() {
        return success;
    }

    public List<TextAlarm2Setting> getAlarms() {
        return alarms;
    }

    @Override
    public String toString() {
        return "AlarmData{success=" + success + ", alarms=" + alarms + '}';
    }
}
