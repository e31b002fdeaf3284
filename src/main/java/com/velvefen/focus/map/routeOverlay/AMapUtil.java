/*
 * Converts points from the AMap search library into map LatLng positions, singly or as a whole
 * list, keeping latitude and longitude unchanged.
 */
package com.velvefen.focus.map.routeOverlay;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts search-side points to map-side positions.
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> shapes) {
        ArrayList<LatLng> lineShapes = new ArrayList<>();
        // Order is preserved; an empty list gives an empty list, and a null list throws
        // NullPointerException.
        for (LatLonPoint point : shapes) {
            lineShapes.add(convertToLatLng(point));
        }
        return lineShapes;
    }
}
