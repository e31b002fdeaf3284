/*
 * Walks SelectAddressActivity through picking a place. A known GPS fix is seeded into the shadow
 * LocationManager, and the screen is started for a result from a plain host activity.
 * grantWhenAsked then answers the permission request by building the bridge activity that
 * AndPermission starts. Place lists are checked by the first row's name and polled with idleUntil,
 * because searches finish asynchronously. The map is moved through its camera to imitate a drag.
 * Finally, the result intent is compared with the picked row's name and address and the pin's
 * position.
 */
package com.velvefen.focus.ui.selectAddress

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.velvefen.focus.R
import com.velvefen.focus.TestSupport
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectAddressActivityTest {

    /**
     * J14 as the Flutter host starts it (for a result): AndPermission asks for location, the user grants,
     * the map moves to the device and lists the places around it nearest first; a keyword lists its
     * matches, the clear icon empties it, none shows the no-address view; my-location comes back after
     * the map is moved; a picked place is marked and named on the pin, and 确认 returns it.
     */
    @Test
    fun pickAnAddress() {
        val app = RuntimeEnvironment.getApplication()
        // The device's fix. The camera is expected to centre exactly on these coordinates.
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.91406; longitude = 116.41098 }
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The property is set only around the start and cleared in finally, even if the start
        // throws, so later tests keep Robolectric's default.
        System.setProperty("robolectric.bindRealServices", "true") // AndPermission binds its bridge service
        val screen = try {
            host.startActivityForResult(Intent(host, SelectAddressActivity::class.java), 1)
            // Permission is granted as soon as the request appears, before any list is checked.
            TestSupport.follow(SelectAddressActivity::class.java).get().also { grantWhenAsked() }
        } finally {
            System.clearProperty("robolectric.bindRealServices")
        }
        val map = screen.binding.mapView.map
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val field = screen.binding.etSearch
        fun names(): List<String> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) // lets the list lay out its rows
            return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_name).text.toString() }
        }
        // Polls until the list has rows and its first name matches, that is, the place listed
        // first for that search.
        fun listed(what: String, first: String) = TestSupport.idleUntil(what) { list.childCount > 0 && names()[0] == first }

        listed("the places around the device", "王府井百货大楼")
        // The camera target must equal the seeded fix, compared through LatLng's string form, with
        // a zoom of 16.
        assertEquals(LatLng(39.91406, 116.41098).toString(), map.cameraPosition.target.toString())
        assertEquals(16f, map.cameraPosition.zoom)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_no_address).visibility)

        field.setText("公园")
        // The clear icon shows as soon as the field has text, before any result arrives.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.iv_clear).visibility)
        TestSupport.idleUntil("the keyword's places") {
            // itemCount counts all four matches, while names() reads only laid-out children, so
            // only the first three names are compared.
            list.adapter!!.itemCount == 4 && names().take(3) == listOf("中山公园", "景山公园", "北海公园") // and 天坛公园 below
        }
        field.setText("没有这个地方")
        TestSupport.idleUntil("no place") { screen.findViewById<View>(R.id.ll_no_address).visibility == View.VISIBLE }
        // Clearing the keyword returns the list to the places around the map's current centre.
        screen.findViewById<View>(R.id.iv_clear).performClick()
        assertEquals("", field.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.iv_clear).visibility)
        listed("the places around again", "王府井百货大楼")

        map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(39.9422, 116.3944), 16f)) // the user drags the map
        listed("the places around the new centre", "钟鼓楼")
        // The my-location button recentres on the device, so the nearby list starts with the same
        // place again.
        screen.findViewById<View>(R.id.my_location).performClick()
        listed("the places around the device again", "王府井百货大楼")

        screen.findViewById<View>(R.id.btn_confirm).performClick()
        // Confirming with nothing picked only toasts and leaves the screen open.
        TestSupport.toast("请选择地址")
        assertTrue(!screen.isFinishing)
        list.getChildAt(1).performClick()
        // A row counts as marked when its check icon was inflated from ic_select_on. The expected
        // [1] means only the tapped second row is marked.
        fun marked() = (0 until list.childCount).filter { shadowOf(list.getChildAt(it).findViewById<ImageView>(R.id.iv_check).drawable).createdFromResId == R.drawable.ic_select_on }
        TestSupport.idleUntil("the mark") { marked() == listOf(1) }
        val picked = names()[1]
        val address = list.getChildAt(1).findViewById<TextView>(R.id.tv_address).text.toString()
        // single() requires exactly one marker on the map: the pin.
        val pin = map.mapScreenMarkers.single()
        assertTrue(pin.isInfoWindowShown)
        // The pin's info window, found inside the map view, shows the picked name.
        assertEquals(picked, screen.binding.mapView.findViewById<TextView>(R.id.tv).text.toString())
        screen.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(screen.isFinishing)
        val result = shadowOf(screen).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // tag is longitude then latitude joined by a comma, taken from the pin's position.
        assertEquals(listOf(picked, address, "${pin.position.longitude},${pin.position.latitude}"),
            listOf(result.getStringExtra("name"), result.getStringExtra("address"), result.getStringExtra("tag")))
    }

    /** The user answers AndPermission's request (its bridge activity) by granting the location group. */
    private fun grantWhenAsked() {
        val app = RuntimeEnvironment.getApplication()
        // peek leaves the intent queued, so the next line can take it.
        TestSupport.idleUntil("the permission request") { shadowOf(app).peekNextStartedActivity() != null }
        val intent = shadowOf(app).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val bridge = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        val asked = shadowOf(bridge).lastRequestedPermission
        // The request must cover fine, coarse and background location, in any order.
        assertEquals(setOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION), asked.requestedPermissions.toSet())
        // The shadow grant comes first, so later permission checks pass. The callback then reports
        // every permission as granted, because a new IntArray is all PERMISSION_GRANTED (0).
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        bridge.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
    }
}
