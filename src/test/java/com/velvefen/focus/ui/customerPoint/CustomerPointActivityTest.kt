/*
 * Checks the customer-point map screen in two ways. Reached from an order's detail screen, it must
 * draw a route that matches the order's coordinate tags. Opened directly with altered copies of
 * one order, each bad input must leave the map empty and show a toast. Each test calls anOrder
 * first, because it logs in, grants the location permissions and fetches the order that both paths
 * use.
 */
package com.velvefen.focus.ui.customerPoint

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.amap.api.maps.AMap
import com.velvefen.focus.R
import com.velvefen.focus.TestSupport
import com.velvefen.focus.model.Order
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.ui.orderDetail.OrderDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CustomerPointActivityTest {

    /**
     * J13 from an order's detail (导航到结束点): the route from get_tag to customer_tag is drawn with its
     * start and end markers, one polyline from the one to the other, and the camera on the route.
     */
    @Test
    fun routeToTheCustomer() {
        val order = anOrder()
        val detail = Robolectric.buildActivity(OrderDetailActivity::class.java, Intent().putExtra("order_id", order.order_id)).setup().get()
        // The order has loaded once ll_content is visible, and only then is the navigation button
        // pressed.
        TestSupport.idleUntil("the order") { detail.findViewById<View>(R.id.ll_content).visibility == View.VISIBLE }
        detail.findViewById<View>(R.id.btn_navigation_end).performClick()
        val screen = TestSupport.follow(CustomerPointActivity::class.java).get()
        assertEquals("送达地址", screen.findViewById<TextView>(R.id.tv_title).text.toString())
        val map = screen.binding.mapView.map
        TestSupport.idleUntil("the route") { map.polylines.isNotEmpty() }

        // Tags are "longitude,latitude" strings, so "121.4737,31.2304" becomes [121.4737,
        // 31.2304]. That is why every list below puts longitude before latitude.
        val (start, end) = listOf(order.get_tag!!, order.customer_tag!!).map { tag -> tag.split(",").map { it.toDouble() } }
        // The map must hold exactly the start and the end markers, in that order, and no other
        // marker.
        assertEquals(listOf(start, end), map.mapScreenMarkers.map { listOf(it.position.longitude, it.position.latitude) })
        val line = map.polylines.single().points
        assertEquals(listOf(start, end), listOf(line.first(), line.last()).map { listOf(it.longitude, it.latitude) })
        val centre = map.cameraPosition.target
        // The camera target is the plain midpoint of the two points: a start of (116.0, 40.0) and
        // an end of (118.0, 30.0) give (117.0, 35.0).
        assertEquals(listOf((start[0] + end[0]) / 2, (start[1] + end[1]) / 2), listOf(centre.longitude, centre.latitude))
    }

    /** Errors: no ride route (over 500 km), a failed search and an order without coordinates. */
    @Test
    fun routeErrors() {
        val order = anOrder()
        // Each call builds a fresh screen from the order extra without going through the detail
        // screen, so only the altered tag differs between the cases.
        fun open(o: Order): AMap {
            val screen = Robolectric.buildActivity(CustomerPointActivity::class.java,
                Intent().putExtra("order", o)).setup().get()
            return screen.binding.mapView.map
        }
        var map = open(order.copy(customer_tag = "121.4737,31.2304"))
        TestSupport.toast("未找到合理路线")
        // Adding the polyline and marker counts checks in one assertion that both are zero.
        assertEquals(0, map.polylines.size + map.mapScreenMarkers.size)
        // A longitude of 200.0 lies outside the valid range of -180 to 180.
        map = open(order.copy(customer_tag = "200.0,39.9"))
        TestSupport.toast("路线规划失败 1901")
        assertEquals(0, map.polylines.size + map.mapScreenMarkers.size)
        map = open(order.copy(get_tag = ""))
        TestSupport.toast("地址坐标缺失，无法规划路线")
        assertEquals(0, map.polylines.size + map.mapScreenMarkers.size)
    }

    /** Logged in, location granted: an order from the stand-in's current orders, as the app reads it. */
    private fun anOrder(): Order {
        TestSupport.login()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        // Asks the app's API for the first page of 15 with an empty search, blocks for the first
        // emission and takes its first order, so it throws if that list is empty.
        return RetrofitWrap.getApi().searchOrder(mapOf("search" to "", "page" to "1", "limit" to "15")).blockingFirst().list.first()
    }
}
