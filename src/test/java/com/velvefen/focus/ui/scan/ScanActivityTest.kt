/*
 * Drives ScanActivity's lifecycle through an ActivityController and calls the scanner view's
 * onDecoded directly. The shadow vibrator and shadow activity then show whether a decoded text was
 * taken. A decode while the screen is stopped must return false and change nothing. After
 * resuming, it must vibrate and finish with the result.
 */
package com.velvefen.focus.ui.scan

import android.app.Activity
import android.content.Context
import android.os.Vibrator
import com.velvefen.focus.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScanActivityTest {

    /**
     * A getter, so the shadow vibrator is fetched from the current application on each use.
     */
    private val vibrator get() =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)

    /** J24: scanning runs while the screen is shown; a decoded text vibrates and comes back as "scanResult" with RESULT_OK. */
    @Test
    fun decodedTextIsReturnedWhileTheScreenIsShown() {
        val controller = Robolectric.buildActivity(ScanActivity::class.java).setup()
        val scan = controller.get()
        // Pausing and stopping should stop decodes from being accepted. A false return means the
        // text was refused.
        controller.pause().stop()
        assertFalse(scan.binding.zBarView.onDecoded("hidden"))
        assertFalse(scan.isFinishing)
        assertFalse(vibrator.isVibrating)

        // A stopped activity must go through restart, start and resume in that order before it is
        // shown again.
        controller.restart().start().resume()
        assertTrue(scan.binding.zBarView.onDecoded("VF1001"))
        assertTrue(vibrator.isVibrating)
        // The length of vibration the screen asks for: 200 ms.
        assertEquals(200L, vibrator.milliseconds)
        assertTrue(scan.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("VF1001", shadowOf(scan).resultIntent.getStringExtra("scanResult"))
    }
}
