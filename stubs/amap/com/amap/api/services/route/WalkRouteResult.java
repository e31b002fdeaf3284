// Stands in for the AMap search SDK's WalkRouteResult; only ride routes are searched here.
package com.amap.api.services.route;

public class WalkRouteResult {
}
