/*
 * Holds a fixed point as longitude, latitude and a short altitude, set at construction and
 * changeable through setters. toString prints all three values.
 */
package com.evmero.protocol.model.settings;

public final class KaabaSetting {

    private double lon;
    private double lat;
    private short altitude;

    /**
     * Longitude comes first, then latitude, the same order as in the GPS setting classes.
     */
    public KaabaSetting(double lon, double lat, short altitude) {
        this.lon = lon;
        this.lat = lat;
        this.altitude = altitude;
    }

    /**
     * A short, so altitude must lie between -32768 and 32767.
     */
    public final short getAltitude() {
        return this.altitude;
    }

    public final double getLat() {
        return this.lat;
    }

    public final double getLon() {
        return this.lon;
    }

    public final void setAltitude(short altitude) {
        this.altitude = altitude;
    }

    public final void setLat(double lat) {
        this.lat = lat;
    }

    public final void setLon(double lon) {
        this.lon = lon;
    }

    @Override
    public String toString() {

        StringBuilder innerBuilder = new StringBuilder();
        innerBuilder.append("KaabaSetting");
        innerBuilder.append("(lon=");
        innerBuilder.append(this.lon);
        innerBuilder.append(", lat=");
        innerBuilder.append(this.lat);
        // The label has two spaces after the comma, so output reads as lat=...,  altitude=...
        innerBuilder.append(",  altitude=");
        innerBuilder.append(this.altitude);
        innerBuilder.append(')');

        String builderString = innerBuilder.toString();
        return builderString;
    }
}
