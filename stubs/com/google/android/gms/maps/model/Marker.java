// Stand-in for Google Maps SDK's Marker: a pin on a map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final boolean draggable;
    private final String title;

    public Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.draggable = options.draggable;
        this.title = options.title;
    }

    public String getTitle() {
        return title;
    }
}
