package com.evmero.protocol.model.settings;

/** The watch's display settings: 24-hour clock and metric units. */
public class CustomSettingData {
    private boolean is24Hour;
    private boolean isMetric;

    public CustomSettingData() {
    }

    public CustomSettingData(boolean is24Hour, boolean isMetric) {
        this.is24Hour = is24Hour;
        this.isMetric = isMetric;
    }

    public boolean isIs24Hour() {
        return is24Hour;
    }

    public void setIs24Hour(boolean is24Hour) {
        this.is24Hour = is24Hour;
    }

    public boolean isIsMetric() {
        return isMetric;
    }

    public void setIsMetric(boolean isMetric) {
        this.isMetric = isMetric;
    }

    @Override
    public String toString() {
        return "CustomSettingData{" + "is24Hour=" + is24Hour + ", isMetric=" + isMetric + "}";
    }
}
