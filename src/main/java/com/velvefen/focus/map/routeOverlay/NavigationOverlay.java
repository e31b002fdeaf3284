/*
 * Draws a riding route from a RidePath onto an AMap as one teal polyline through every step's
 * points, plus a start marker and an end marker. addToMap builds fresh polyline options and
 * appends each step's points in order. It then adds the two markers and hands the finished
 * polyline to the base class. zoomToSpan then animates the camera to fit the route with 100 dp of
 * padding on each side. The map, endpoints and markers are fields inherited from RouteOverlay and
 * are filled in here. Any error while drawing is caught and printed instead of being thrown.
 */
package com.velvefen.focus.map.routeOverlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.velvefen.focus.R;
import com.velvefen.focus.utils.CommonUtils;

import java.util.List;

public class NavigationOverlay extends RouteOverlay {

    private RidePath ridePath;
    private PolylineOptions mPolylineOptions;


    public NavigationOverlay (Context context, AMap mAMap, RidePath ridePath,
                              LatLonPoint start, LatLonPoint end) {
        super(context);
        this.mAMap = mAMap;
        this.ridePath = ridePath;
        // The route service gives LatLonPoint values, but markers and camera bounds need map
        // LatLng values, so both endpoints are converted once here.
        startPoint = AMapUtil.convertToLatLng(start);
        endPoint = AMapUtil.convertToLatLng(end);
    }


    public void addToMap() {
        // This must run before the loop because every step appends to these options. Replacing
        // them on each call keeps a repeated addToMap from carrying points over from the last
        // route.
        initPolylineOptions();
        try {
            List<RideStep> rideSteps = ridePath.getSteps();
            for (int i = 0; i < rideSteps.size(); i++) {
                RideStep rideStep = rideSteps.get(i);
                // A step with an empty polyline throws here, and the catch below then ends drawing
                // with no line or markers added.
                LatLng latLng = AMapUtil.convertToLatLng(rideStep.getPolyline().get(0));
                addRideStationMarkers(rideStep, latLng);
                addRidePolyLines(rideStep);
            }

            // The markers are placed after all steps are processed, so an error in any step skips
            // them too.
            addStartAndEndMarker();
            // The polyline is added only once, after every step's points are collected, so the
            // whole route is a single line.
            showPolyline();

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    protected BitmapDescriptor getStartBitmapDescriptor () {
        return BitmapDescriptorFactory
                .fromResource(R.drawable.start_point);
    }


    protected BitmapDescriptor getEndBitmapDescriptor () {
        return BitmapDescriptorFactory
                .fromResource(R.drawable.end_point);
    }


    protected void addStartAndEndMarker () {
        // An anchor of (0.5, 0.5) centres the icon on the coordinate.
        startMarker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(startPoint)
                .icon(getStartBitmapDescriptor()));

        endMarker = mAMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .position(endPoint)
                .icon(getEndBitmapDescriptor()));
    }


    private void addRideStationMarkers (RideStep rideStep, LatLng latLng) {

    }


    private void addRidePolyLines (RideStep rideStep) {
        // Steps are appended in route order, so each step's points continue the line from where
        // the previous step ended.
        mPolylineOptions.addAll(AMapUtil
                .convertArrList(rideStep.getPolyline()));
    }


    @Override
    public void zoomToSpan () {
        // With no start point there is nothing to frame. If the map is missing, the method returns
        // without moving the camera.
        if (startPoint != null) {
            if (mAMap == null) {
                return;
            }
            try {
                LatLngBounds bounds = getLatLngBounds();
                // The 100 dp padding is converted to pixels for each of the four sides, so the
                // route never touches the screen edge.
                mAMap.animateCamera(CameraUpdateFactory
                        .newLatLngBoundsRect(bounds, CommonUtils.dp2px(100.0F), CommonUtils.dp2px(100.0F),
                                CommonUtils.dp2px(100.0F), CommonUtils.dp2px(100.0F)));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }


    private void initPolylineOptions () {
        mPolylineOptions = new PolylineOptions();
        // The colour comes from this class's getDriveColor override, and the width comes from the
        // base class.
        mPolylineOptions.color(getDriveColor()).width(
                getRouteWidth());

    }


    private void showPolyline () {
        addPolyLine(mPolylineOptions);
    }

    @Override
    protected int getDriveColor() {
        return  Color.parseColor("#1EC3AF");
    }
}
