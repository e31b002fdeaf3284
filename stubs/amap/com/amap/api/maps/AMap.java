// Stands in for the AMap SDK's AMap: keeps the markers, polylines and camera the app gives it,
// for the plain MapView to draw and for tests to read.
package com.amap.api.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    // A new map looks at the centre of Beijing, as the real one does.
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    private InfoWindowAdapter infoWindowAdapter;
    private OnCameraChangeListener onCameraChangeListener;
    private boolean myLocationEnabled;
    Marker infoWindowMarker;

    AMap(MapView view) {
        this.view = view;
    }

    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    static double zoomFor(double pixelsPerDegree) {
        return Math.log(pixelsPerDegree / pixelsPerDegree(0)) / Math.log(2);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        refresh();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        refresh();
        return polyline;
    }

    public void clear() {
        hideInfoWindow();
        markers.clear();
        polylines.clear();
        refresh();
    }

    /** Moves the camera at once and tells the camera listener, as a finished animation does. */
    public void animateCamera(CameraUpdate update) {
        cameraPosition = update.positionFor(view.viewWidth(), view.viewHeight());
        refresh();
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    /**
     * The device's location: the last one the system knows, or else the map's default centre
     * (there is no positioning here). Null while the location layer is off.
     */
    public Location getMyLocation() {
        if (!myLocationEnabled) return null;
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) return location;
        }
        Location location = new Location("amap");
        location.setLatitude(39.90923);
        location.setLongitude(116.397428);
        return location;
    }

    /** The markers on the map, in the order they were added (tests read them here). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** Stand-in only: the polylines on the map, in the order they were added (tests read them here). */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    // Called by Marker and Polyline.
    public void remove(Object overlay) {
        if (overlay == infoWindowMarker) hideInfoWindow();
        markers.remove(overlay);
        polylines.remove(overlay);
        refresh();
    }

    public void showInfoWindow(Marker marker) {
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window != view.infoWindow) {
            hideInfoWindow();
            view.addView(window, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view.infoWindow = window;
        infoWindowMarker = marker;
        refresh();
    }

    public void hideInfoWindow() {
        if (view.infoWindow != null) view.removeView(view.infoWindow);
        view.infoWindow = null;
        infoWindowMarker = null;
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    public void refresh() {
        view.invalidate();
        view.requestLayout();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }
}
