/*
 * Holds a weather operation status, a crc, an on/off flag and a weather type. The two coded values
 * use enums, and the class has getters, setters and a toString.
 */
package com.evmero.protocol.model.datas;

import com.evmero.protocol.model.enums.EWeatherOprateStatus;
import com.evmero.protocol.model.enums.EWeatherType;

public class WeatherStatusData {
    private EWeatherOprateStatus oprate;
    private int crc;
    private boolean isOpen;
    private EWeatherType weatherType;

    /**
     * Leaves both enum fields null, crc at 0 and isOpen false until the setters are called, so
     * readers must handle null enums.
     */
    public WeatherStatusData() {
    }

    public WeatherStatusData(EWeatherOprateStatus oprate, int crc, boolean isOpen, EWeatherType weatherType) {
        this.oprate = oprate;
        this.crc = crc;
        this.isOpen = isOpen;
        this.weatherType = weatherType;
    }

    public EWeatherOprateStatus getOprate() {
        return oprate;
    }

    public void setOprate(EWeatherOprateStatus oprate) {
        this.oprate = oprate;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    /**
     * Named isOpen/setOpen according to the JavaBeans boolean convention, so bean introspection
     * sees a property called open.
     */
    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public EWeatherType getWeatherType() {
        return weatherType;
    }

    public void setWeatherType(EWeatherType weatherType) {
        this.weatherType = weatherType;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("WeatherStatusData{");
        // Each enum field prints through its toString, or as "null" when it is unset.
        sb.append("oprate=").append(oprate);
        sb.append(", crc=").append(crc);
        sb.append(", isOpen=").append(isOpen);
        sb.append(", weatherType=").append(weatherType);
        sb.append('}');
        return sb.toString();
    }
}
