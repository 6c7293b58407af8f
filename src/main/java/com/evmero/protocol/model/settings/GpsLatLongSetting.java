/*
 * Carries one GPS fix: longitude and latitude as doubles, time zone and altitude as shorts, and a
 * timestamp as an int. All five values are set at construction and can be changed through setters.
 * toString builds a one-line dump in field order with a StringBuilder.
 */
package com.evmero.protocol.model.settings;

public final class GpsLatLongSetting {

    /**
     * Longitude comes before latitude; both are double, so swapping them still compiles.
     */
    public GpsLatLongSetting(double lonv, double latv, short timeZone, int timestamp, short altitude) {
        this.lonv = lonv;
        this.latv = latv;
        this.timeZone = timeZone;
        // The field is named Timestamp with a capital T, so the parameter does not shadow it and
        // no this. prefix is needed.
        Timestamp = timestamp;
        this.altitude = altitude;
    }


    /**
     * 经度
     */
    private double lonv;

    /**
     * 纬度
     */

    private double latv;

    /**
     * 时区
     */

    private short timeZone;

    /**
     *
     * 当前gps 获取的时间戳
     */
    private int Timestamp;

    /**
     * 海拔
     */
    private short altitude;


    /**
     * A short, so altitude must lie between -32768 and 32767.
     */
    public final short getAltitude() {
        return this.altitude;
    }

    public final double getLatv() {
        return this.latv;
    }

    public final double getLonv() {
        return this.lonv;
    }

    public final short getTimeZone() {
        return this.timeZone;
    }

    /**
     * Whatever unit the timestamp uses, its value must fit a signed 32-bit int, at most
     * 2147483647.
     */
    public final int getTimestamp() {
        return this.Timestamp;
    }

    public final void setAltitude(short altitude) {
        this.altitude = altitude;
    }

    public final void setLatv(double latv) {
        this.latv = latv;
    }

    public final void setLonv(double lonv) {
        this.lonv = lonv;
    }

    public final void setTimeZone(short timeZone) {
        this.timeZone = timeZone;
    }

    public final void setTimestamp(int timestamp) {
        this.Timestamp = timestamp;
    }

    @Override
    public String toString() {
        StringBuilder innerBuilder = new StringBuilder();
        innerBuilder.append("GpsLatLongSetting");
        innerBuilder.append("(lonv=");
        innerBuilder.append(this.lonv);
        innerBuilder.append(", latv=");
        innerBuilder.append(this.latv);
        innerBuilder.append(", timeZone=");
        innerBuilder.append(this.timeZone);
        innerBuilder.append(", Timestamp=");
        innerBuilder.append(this.Timestamp);
        innerBuilder.append(", altitude=");
        innerBuilder.append(this.altitude);
        innerBuilder.append(')');

        String builderString = innerBuilder.toString();
        return builderString;
    }

}
