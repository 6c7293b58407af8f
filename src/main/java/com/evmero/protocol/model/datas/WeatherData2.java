/*
 * Pairs a TimeData with one weather reading: two temperatures, tempF and tempC, a status code, a
 * UV value and a crc. Both temperatures are stored as passed, and nothing here derives one from
 * the other, so the caller must keep them consistent.
 */
package com.evmero.protocol.model.datas;

public class WeatherData2 {
    private TimeData timeBean;
    private int tempF;
    private int tempC;
    private int weathStatus;
    private int uvintensityYellow;
    /**
     * Stored as an opaque int; this class neither computes it nor checks it against the other
     * fields.
     */
    private int crc;

    /**
     * timeBean is kept by reference, not copied, so any changes made to that object later are
     * visible through this instance.
     */
    public WeatherData2(TimeData timeBean, int tempF, int tempC, int weathStatus, int uvintensityYellow,int crc) {
        this.timeBean = timeBean;
        this.tempF = tempF;
        this.tempC = tempC;
        this.weathStatus = weathStatus;
        this.uvintensityYellow = uvintensityYellow;
        this.crc=crc;
    }

    public TimeData getTimeBean() {
        return timeBean;
    }

    public void setTimeBean(TimeData timeBean) {
        this.timeBean = timeBean;
    }

    public int getTempF() {
        return tempF;
    }

    public void setTempF(int tempF) {
        this.tempF = tempF;
    }

    public int getTempC() {
        return tempC;
    }

    public void setTempC(int tempC) {
        this.tempC = tempC;
    }

    public int getWeathStatus() {
        return weathStatus;
    }

    public void setWeathStatus(int weathStatus) {
        this.weathStatus = weathStatus;
    }

    public int getUvintensityYellow() {
        return uvintensityYellow;
    }

    public void setUvintensityYellow(int uvintensityYellow) {
        this.uvintensityYellow = uvintensityYellow;
    }

    public int getCrc() {
        return crc;
    }

    public void setCrc(int crc) {
        this.crc = crc;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("WeatherData2{");
        // Uses TimeData's own toString for the nested time and prints "null" when no time was
        // given.
        sb.append("timeBean=").append(timeBean);
        sb.append(", tempF=").append(tempF);
        sb.append(", tempC=").append(tempC);
        sb.append(", weathStatus=").append(weathStatus);
        sb.append(", uvintensityYellow=").append(uvintensityYellow);
        sb.append(", crc=").append(crc);
        sb.append('}');
        return sb.toString();
    }
}
