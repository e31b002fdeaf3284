// Stands in for the AMap SDK's BitmapDescriptor: names a marker image (the plain MapView draws dots).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
