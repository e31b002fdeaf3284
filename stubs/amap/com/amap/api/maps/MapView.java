// Stands in for the AMap SDK's MapView: a plain view that keeps what the app gives its AMap and
// draws the polylines as lines and the markers as dots on a plain background; no tiles, no GL.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    View infoWindow;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEEF0E6);
    }

    public AMap getMap() {
        return map;
    }

    // A plain view has no surface or tiles to create, pause or save.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    int viewWidth() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int viewHeight() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    /** Screen point of a position under the current camera (a local Mercator projection). */
    float[] toScreen(LatLng p) {
        LatLng t = map.getCameraPosition().target;
        double scale = AMap.pixelsPerDegree(map.getCameraPosition().zoom);
        return new float[]{(float) (viewWidth() / 2.0 + (p.longitude - t.longitude) * scale),
                (float) (viewHeight() / 2.0 - (p.latitude - t.latitude) * scale / Math.cos(Math.toRadians(t.latitude)))};
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.getPolylines()) {
            Path path = new Path();
            for (LatLng p : line.getPoints()) {
                float[] xy = toScreen(p);
                if (path.isEmpty()) path.moveTo(xy[0], xy[1]); else path.lineTo(xy[0], xy[1]);
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF3A7AFE);
        for (Marker marker : map.getMapScreenMarkers()) {
            float[] xy = toScreen(marker.getPosition());
            canvas.drawCircle(xy[0], xy[1], 12, paint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The info window sits just above its marker.
        if (infoWindow != null) {
            float[] xy = toScreen(map.infoWindowMarker.getPosition());
            int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight();
            int x = (int) xy[0] - w / 2, y = (int) xy[1] - h - 16;
            infoWindow.layout(x, y, x + w, y + h);
        }
    }
}
