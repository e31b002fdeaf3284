// Stands in for the AMap SDK's MarkerOptions.
package com.amap.api.maps.model;

public final class MarkerOptions {
    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    // The plain MapView draws markers as dots centred on their position, so the anchor is not kept.
    public MarkerOptions anchor(float u, float v) {
        return this;
    }
}
