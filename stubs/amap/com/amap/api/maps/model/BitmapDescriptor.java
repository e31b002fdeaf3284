// Stands in for the AMap SDK's BitmapDescriptor: a marker image, which the plain MapView does not draw (it
// draws dots).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
}
