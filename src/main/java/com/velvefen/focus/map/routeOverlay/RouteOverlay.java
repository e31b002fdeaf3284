package com.velvefen.focus.map.routeOverlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the route overlays: keeps the start and end markers and the polylines a subclass adds,
 * so they can be fitted into view and removed together.
 */
public class RouteOverlay {
    protected AMap mAMap;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected Marker startMarker;
    protected Marker endMarker;
    private final List<Polyline> allPolyLines = new ArrayList<>();

    public RouteOverlay(Context context) {
    }

    public void removeFromMap() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Polyline line : allPolyLines) {
            line.remove();
        }
        allPolyLines.clear();
    }

    protected LatLngBounds getLatLngBounds() {
        return new LatLngBounds.Builder().include(startPoint).include(endPoint).build();
    }

    /**
     * Moves the camera so that the start and end points are both in view.
     */
    public void zoomToSpan() {
        if (startPoint != null && mAMap != null) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(getLatLngBounds(), 50, 50, 50, 50));
        }
    }

    protected void addPolyLine(PolylineOptions options) {
        allPolyLines.add(mAMap.addPolyline(options));
    }

    protected float getRouteWidth() {
        return 18f;
    }

    protected int getDriveColor() {
        return Color.parseColor("#537EDC");
    }
}
