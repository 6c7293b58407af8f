/*
 * Extends Alarm2Setting with a text content string; toString prints that content followed by the
 * inherited alarm fields, which it reads directly.
 */
package com.evmero.protocol.model.settings;

public class TextAlarm2Setting extends Alarm2Setting {


    /**
     * Starts as null until setContent is called, and toString then prints content='null'.
     */
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "TextAlarm2Setting{" +
                "content='" + content + '\'' +
                ", MAFlag='" + MAFlag + '\'' +
                ", BluetoothAddress='" + BluetoothAddress + '\'' +
                ", alarmId=" + alarmId +
                ", alarmHour=" + alarmHour +
                ", alarmMinute=" + alarmMinute +
                ", repeatStatus='" + repeatStatus + '\'' +
                ", unRepeatDate='" + unRepeatDate + '\'' +
                ", scene=" + scene +
                ", isOpen=" + isOpen +
                '}';
    }
}
