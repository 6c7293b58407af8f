package com.evmero.protocol.model.settings;

/**
 * One alarm of the watch's alarm list: its id, time, repeat days ("1111100" Monday first) or the
 * single date it rings on, its scene icon and whether it is on. The fields are read by subclasses.
 */
public class Alarm2Setting {
    protected String MAFlag;
    protected String BluetoothAddress;
    protected int alarmId;
    protected int alarmHour;
    protected int alarmMinute;
    protected String repeatStatus;
    protected String unRepeatDate;
    protected int scene;
    protected boolean isOpen;

    public Alarm2Setting() {
    }

    public Alarm2Setting(int alarmHour, int alarmMinute, String repeatStatus, int scene, String unRepeatDate, boolean isOpen) {
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.repeatStatus = repeatStatus;
        this.scene = scene;
        this.unRepeatDate = unRepeatDate;
        this.isOpen = isOpen;
    }

    public int getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(int alarmId) {
        this.alarmId = alarmId;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public void setAlarmHour(int alarmHour) {
        this.alarmHour = alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public void setAlarmMinute(int alarmMinute) {
        this.alarmMinute = alarmMinute;
    }

    public String getRepeatStatus() {
        return repeatStatus;
    }

    public void setRepeatStatus(String repeatStatus) {
        this.repeatStatus = repeatStatus;
    }

    public String getUnRepeatDate() {
        return unRepeatDate;
    }

    public void setUnRepeatDate(String unRepeatDate) {
        this.unRepeatDate = unRepeatDate;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getBluetoothAddress() {
        return BluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        BluetoothAddress = bluetoothAddress;
    }
}
