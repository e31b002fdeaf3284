/*
 * Shows, on an AMap view, the riding route between an order's get_tag and customer_tag
 * coordinates. initVariables reads the "order" extra, sets up the map and route search, and
 * registers the result listener. After location permission is granted, fetchData starts an async
 * ride search, and the listener draws the result as a NavigationOverlay. calculateRideRoute relies
 * on order and mRouteSearch, so initVariables must run before the route is calculated. The
 * MapView's lifecycle calls are forwarded from the activity's own callbacks.
 */
package com.velvefen.focus.ui.customerPoint

import android.os.Bundle
import android.text.TextUtils
import com.amap.api.maps.AMap
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.route.BusRouteResult
import com.amap.api.services.route.DriveRouteResult
import com.amap.api.services.route.RideRouteResult
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.WalkRouteResult
import com.google.common.base.Splitter
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.CustomerPointActivityBinding
import com.velvefen.focus.map.routeOverlay.NavigationOverlay
import com.velvefen.focus.model.Order
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

class CustomerPointActivity : BaseActivityNoP<CustomerPointActivityBinding>() {
    /**
     * Created in initMap; reading it before initMap runs throws because it is lateinit.
     */
    private lateinit var mRouteSearch: RouteSearch
    private var mRideRouteResult: RideRouteResult? = null
    private lateinit var order: Order
    private lateinit var aMap: AMap
    /**
     * Holds the most recently drawn route overlay; it is replaced on each successful search.
     */
    private var overlay: NavigationOverlay? = null

    override fun getViewBinding(): CustomerPointActivityBinding {
        return CustomerPointActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // AMap's MapView needs its own onCreate with the saved state before the map is used.
        super.onCreate(savedInstanceState)
        // 初始化地图
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding.rlHead.tvTitle.apply {
            text = "送达地址"
        }
    }

    override fun initVariables() {
        // The !! throws if the activity is started without an "order" Parcelable extra.
        order = intent?.getParcelableExtra("order")!!
        // initMap must come before setRouteSearchListener because it is what creates mRouteSearch.
        initMap()
        mRouteSearch.setRouteSearchListener(object : RouteSearch.OnRouteSearchListener {
            // Only ride searches are issued, so the bus, drive and walk callbacks are left empty.
            override fun onBusRouteSearched(result: BusRouteResult?, rCode: Int) {
            }

            override fun onDriveRouteSearched(result: DriveRouteResult?, rCode: Int) {
            }

            override fun onWalkRouteSearched(result: WalkRouteResult?, rCode: Int) {
            }

            override fun onRideRouteSearched(result: RideRouteResult?, rCode: Int) {
                aMap.clear() // 清理地图上的所有覆盖物
                // 1000 is the success code of the route search
                if (rCode == 1000) {
                    if (result != null && result.paths != null) {
                        if (result.paths.isNotEmpty()) {
                            mRideRouteResult = result
                            // Only the first path is drawn, even when the search returns several.
                            val ridePath = mRideRouteResult?.paths?.get(0)
                            overlay = NavigationOverlay(
                                    this@CustomerPointActivity,
                                    aMap,
                                    ridePath,
                                    mRideRouteResult?.startPos,
                                    mRideRouteResult?.targetPos,
                            )
                            // removeFromMap runs before addToMap so the overlay is not drawn
                            // twice, then zoomToSpan fits the camera to the route.
                            overlay!!.apply {
                                removeFromMap()
                                addToMap()
                                zoomToSpan()
                            }
                            // Returning here skips the not-found toast; a null result, null paths
                            // or an empty path list all fall through to it.
                            return
                        }
                    }
                    toast("未找到合理路线")
                } else {
                    // The raw result code is appended to the failure message.
                    toast("路线规划失败 $rCode")
                }
            }
        })
    }

    override fun fetchData() {
        // No denial handler is set, so if permission is refused no route is requested and nothing
        // is shown.
        AndPermission.with(this)
                .runtime()
                .permission(Permission.Group.LOCATION)
                .onGranted {
                    calculateRideRoute()
                }
                .start()
    }

    // 初始化高德
    private fun initMap() {
        aMap = binding.mapView.map
        aMap.uiSettings.isZoomControlsEnabled = false
        mRouteSearch = RouteSearch(this@CustomerPointActivity)
    }

    private fun calculateRideRoute() {
        // Both tags must be non-null and non-empty; otherwise a toast is shown and no search
        // starts.
        if (TextUtils.isEmpty(order.get_tag) || TextUtils.isEmpty(order.customer_tag)) {
            toast("地址坐标缺失，无法规划路线")
            return
        }
        // Tags are "longitude,latitude"
        order.get_tag?.let {
            Splitter.on(",").splitToList(it).let { getTagLocationList ->
                order.customer_tag?.let {
                    Splitter.on(",").splitToList(it).let { customerTagLocationList ->
                        val startPoint = LatLonPoint(getTagLocationList[1].toDouble(), getTagLocationList[0].toDouble())
                        val endPoint = LatLonPoint(customerTagLocationList[1].toDouble(), customerTagLocationList[0].toDouble())
                        val rideRouteQuery = RouteSearch.RideRouteQuery(RouteSearch.FromAndTo(startPoint, endPoint))
                        // The search runs asynchronously, and its result arrives in
                        // onRideRouteSearched registered in initVariables.
                        mRouteSearch.calculateRideRouteAsyn(rideRouteQuery)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        // The MapView is paused before the activity's own onPause, and in onDestroy it is torn
        // down before super.onDestroy.
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the MapView store its own state in the same bundle that is passed back to
        // binding.mapView.onCreate.
        binding.mapView.onSaveInstanceState(outState)
    }
}
