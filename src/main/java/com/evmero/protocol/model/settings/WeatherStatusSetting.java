/*
 * Holds a weather status: a crc value, an open flag and an EWeatherType. The values are set either
 * through the three-argument constructor or field by field after the no-argument one.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EWeatherType;

public class WeatherStatusSetting {
    private int crc;
    private boolean isOpen;
    private EWeatherType eWeather;
    /**
     * Leaves crc at 0, isOpen false and eWeather null until the setters run.
     */
    public WeatherStatusSetting() {
    }

    public WeatherStatusSetting(int crc, boolean isOpen, EWeatherType eWeather) {
        this.crc = crc;
        this.isOpen = isOpen;
        this.eWeather = eWeather;
    }

    public int getCrc() {
        return crc;
    }

    /**
     * geteWeather and seteWeather keep the lower-case e of the field name, so callers must use
     * those exact names.
     */
    public EWeatherType geteWeather() {
        return eWeather;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public void seteWeather(EWeatherType eWeather) {
        this.eWeather = eWeather;
    }

    @Override
    public String toString() {
        return "WeatherStatusSetting{" +
                "crc=" + crc +
                ", isOpen=" + isOpen +
                ", eWeather=" + eWeather +
                '}';
    }
}
