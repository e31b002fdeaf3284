/*
 * Draws a riding route from a RidePath onto an AMap as one teal polyline plus centred start and
 * end icons. addToMap resets the polyline options, appends each step's polyline points in route
 * order, and adds both markers. It then passes the joined line to the base class with addPolyLine.
 * Camera framing is left to RouteOverlay, because zoomToSpan is not overridden. A failure anywhere
 * in drawing is caught and printed.
 */
package com.velvefen.focus.map.routeOverlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideStep;
import com.velvefen.focus.R;

import java.util.List;

public class RideRouteOverlay extends RouteOverlay {

  private RidePath ridePath;
  private PolylineOptions mPolylineOptions;


  /**
   * 通过此构造函数创建骑行路线图层。
   * @param context 当前activity。
   * @param amap 地图对象。
   * @param ridePath 骑行路线规划路线。
   * @param start 骑行起点。
   * @param end 骑行终点。
   */
  public RideRouteOverlay(Context context, AMap amap, RidePath ridePath,
      LatLonPoint start, LatLonPoint end) {
    super(context);
    this.mAMap = amap;
    this.ridePath = ridePath;
    // The endpoints are converted from service coordinates to map coordinates here, because
    // markers and the base class's bounds use LatLng.
    startPoint = AMapUtil.convertToLatLng(start);
    endPoint = AMapUtil.convertToLatLng(end);
  }


  public void addToMap() {
    // Fresh options are required before the loop appends points, otherwise a second call would
    // extend the previous route.
    initPolylineOptions();
    try {
      List<RideStep> rideSteps = ridePath.getSteps();
      for (int i = 0; i < rideSteps.size(); i++) {
        RideStep rideStep = rideSteps.get(i);
        // Reading the first point throws on a step with no polyline points. The catch below then
        // abandons drawing, leaving the map without this route.
        LatLng latLng = AMapUtil.convertToLatLng(rideStep.getPolyline().get(0));
        addRideStationMarkers(rideStep, latLng);
        addRidePolyLines(rideStep);
      }

      addStartAndEndMarker();
      // The line reaches the map only after all steps have contributed their points.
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
    // Appending keeps the points in step order, so consecutive steps join into one continuous
    // line.
    mPolylineOptions.addAll(AMapUtil
        .convertArrList(rideStep.getPolyline()));
  }


  private void initPolylineOptions () {
    mPolylineOptions = new PolylineOptions();
    // The colour comes from the getDriveColor override below, and the width comes from
    // RouteOverlay.
    mPolylineOptions.color(getDriveColor()).width(
        getRouteWidth());

  }


  private void showPolyline () {
    addPolyLine(mPolylineOptions);
  }

  @Override protected int getDriveColor() {
    return Color.parseColor("#1EC3AF");
  }
}
