/*
 * Carries a GPS status together with a position: a request flag, an EGpsStatus, longitude,
 * latitude, time zone and timestamp. All six values come in through the constructor, and each has
 * a getter and a setter. Unlike GpsLatLongSetting, it has no altitude.
 */
package com.evmero.protocol.model.settings;

import com.evmero.protocol.model.enums.EGpsStatus;

public final class GpsLatLongSettingFromApp {

    /**
     * Argument order is flag, status, longitude, latitude, time zone, timestamp; the two doubles
     * can be swapped without a compile error.
     */
    public GpsLatLongSettingFromApp(boolean isReqeustRepo, EGpsStatus eGpsStatus, double lonv, double latv, short timeZone, int timestamp) {
        this.isReqeustRepo = isReqeustRepo;
        this.gpsState = eGpsStatus;
        this.lonv = lonv;
        this.latv = latv;
        this.timeZone = timeZone;
        // The capital-T field name means the parameter timestamp does not shadow it.
        Timestamp = timestamp;


    }

    /**
     * The isReqeustRepo spelling carries into the accessors isReqeustRepo and setReqeustRepo, so
     * callers must use it as written.
     */
    private boolean isReqeustRepo;



    /**
     * GPS状態
     */

    private EGpsStatus gpsState;

    /**
      * 経度
    */
    private double lonv;


    /**
     * 緯度
     */
    private double latv;

    /**
     * タイムゾーン
     */

    private short timeZone;

    /**
     *
     * タイムスタンプ
     */
    private int Timestamp;





    public final EGpsStatus getGpsState() {
        return this.gpsState;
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

    public final int getTimestamp() {
        return this.Timestamp;
    }

    public final boolean isReqeustRepo() {
        return this.isReqeustRepo;
    }

    public final void setGpsState(EGpsStatus eGpsStatus) {
        this.gpsState = eGpsStatus;
    }

    public final void setLatv(double latv) {
        this.latv = latv;
    }

    public final void setLonv(double lonv) {
        this.lonv = lonv;
    }

    public final void setReqeustRepo(boolean isReqeustRepo) {
        this.isReqeustRepo = isReqeustRepo;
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
        // Reuses the GpsLatLongSetting label and prints neither the request flag nor gpsState, so
        // output from the two classes looks alike.
        innerBuilder.append("GpsLatLongSetting");
        innerBuilder.append("(lonv=");
        innerBuilder.append(this.lonv);
        innerBuilder.append(", latv=");
        innerBuilder.append(this.latv);
        innerBuilder.append(", timeZone=");
        innerBuilder.append(this.timeZone);
        innerBuilder.append(", Timestamp=");
        innerBuilder.append(this.Timestamp);
        innerBuilder.append(')');

        String builderString = innerBuilder.toString();
        return builderString;
    }

}
