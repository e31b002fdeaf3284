// Stands in for the AMap SDK's CameraUpdateFactory.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            CameraPosition positionFor(int width, int height) {
                return new CameraPosition(target, zoom);
            }
        };
    }

    /** Centres the bounds and picks the largest zoom (3 to 19) that fits them inside the padding. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
                                                   final int top, final int bottom) {
        return new CameraUpdate() {
            CameraPosition positionFor(int width, int height) {
                double lat = (bounds.southwest.latitude + bounds.northeast.latitude) / 2;
                double lng = (bounds.southwest.longitude + bounds.northeast.longitude) / 2;
                double perDegree = Math.min(Math.max(1, width - left - right) / (bounds.northeast.longitude - bounds.southwest.longitude),
                        Math.max(1, height - top - bottom) * Math.cos(Math.toRadians(lat)) / (bounds.northeast.latitude - bounds.southwest.latitude));
                double zoom = AMap.zoomFor(perDegree);
                return new CameraPosition(new LatLng(lat, lng), (float) Math.max(3, Math.min(19, zoom)));
            }
        };
    }
}
