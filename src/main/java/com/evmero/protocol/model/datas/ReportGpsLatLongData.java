package com.evmero.protocol.model.datas;

/** The position the watch reported: whether it has a fix, longitude, latitude and time zone. */
public class ReportGpsLatLongData {
    private final boolean hasGps;
    private final double lon;
    private final double lat;
    private final int timeZone;

    public ReportGpsLatLongData(boolean hasGps, double lon, double lat, int timeZone) {
        this.hasGps = hasGps;
        this.lon = lon;
        this.lat = lat;
        this.timeZone = timeZone;
    }

    public boolean isHasGps() {
        return hasGps;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public int getTimeZone() {
        return timeZone;
    }

    @Override
    public String toString() {
        return "ReportGpsLatLongData{hasGps=" + hasGps + ", lon=" + lon + ", lat=" + lat + ", timeZone=" + timeZone + '}';
    }
}
