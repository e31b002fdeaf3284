// Stands in for the AMap search SDK's RouteSearch, computing in place of AMap's route servers:
// a ride goes along the street grid, first east-west then north-south; as AMap's, no ride is planned
// over 500 km (the answer has no path).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;

public class RouteSearch {
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread: 1000 with the route (none over 500 km), or 1901 (invalid parameter) for an unusable point. */
    public void calculateRideRouteAsyn(RideRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        RideRouteResult result = null;
        if (usable(from) && usable(to)) {
            LatLonPoint corner = new LatLonPoint(from.getLatitude(), to.getLongitude());
            double distance = from.distanceTo(corner) + corner.distanceTo(to);
            RidePath path = new RidePath(Arrays.asList(new RideStep(from, corner), new RideStep(corner, to)));
            result = new RideRouteResult(from, to, distance > 500000 ? Collections.emptyList() : Collections.singletonList(path));
        }
        final RideRouteResult answer = result;
        new Handler(Looper.getMainLooper()).post(() -> listener.onRideRouteSearched(answer, answer != null ? 1000 : 1901));
    }

    private static boolean usable(LatLonPoint point) {
        return point != null && Math.abs(point.getLatitude()) <= 90 && Math.abs(point.getLongitude()) <= 180;
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class RideRouteQuery {
        final FromAndTo fromAndTo;

        public RideRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }
}
