package com.velvefen.focus.push.jpush

import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.velvefen.focus.R
import com.velvefen.focus.TestSupport
import com.velvefen.focus.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class PushMessageReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val players = mutableListOf<ShadowMediaPlayer>()

    /**
     * J19: a notification of event A1–A4 that has not expired plays its own sound, the newest one
     * replacing the last; an expired one, another event or none plays nothing; opening a notification opens
     * the main screen in a new task and stops the sound.
     */
    @Test
    fun eventsPlayTheirSoundsUntilOpened() {
        app.getSystemService(AudioManager::class.java).setStreamVolume(AudioManager.STREAM_RING, 5, 0)   // ringer on
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3000, 0) }   // the phone can play the app's sounds
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        val ahead = System.currentTimeMillis() / 1000 + 600
        for ((event, sound) in listOf("A1" to R.raw.a1xindingdan, "A2" to R.raw.a2yichangdan, "A3" to R.raw.a3cuidan, "A4" to R.raw.a4quxiao)) {
            arrive(event, ahead, "订单$event")
            assertEquals(event, listOf(Uri.parse("android.resource://com.velvefen.focus/$sound")), playing())
        }
        val a4 = playing()
        val created = players.size
        arrive("A1", System.currentTimeMillis() / 1000 - 1, "过期的新订单")
        arrive("A9", ahead, "其他通知")
        for (extras in listOf("""{"expire":$ahead}""", null)) // no event, no extras
            receiver().onNotifyMessageArrived(app, NotificationMessage().apply { notificationExtras = extras })
        assertEquals(created, players.size)
        assertEquals(a4, playing())

        receiver().onNotifyMessageOpened(app, notification("A4", ahead, "订单A4"))
        assertEquals(emptyList<Uri>(), playing())
        assertTrue(TestSupport.started(MainActivity::class.java).flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    private fun playing() = players.filter { it.state == ShadowMediaPlayer.State.STARTED }.map { it.sourceUri }

    private fun arrive(event: String, expire: Long, title: String) = receiver().onNotifyMessageArrived(app, notification(event, expire, title))

    /** A fresh instance of the receiver the manifest declares for JPush's messages, as each broadcast gets. */
    private fun receiver(): JPushMessageReceiver {
        val intent = Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app.packageName)
        val name = app.packageManager.queryBroadcastReceivers(intent, 0).single().activityInfo.name
        return Class.forName(name).getDeclaredConstructor().newInstance() as JPushMessageReceiver
    }

    private fun notification(event: String, expire: Long, title: String) = NotificationMessage().apply {
        notificationTitle = title
        notificationContent = "您有一条$title"
        notificationExtras = """{"event":"$event","expire":$expire}"""
    }
}
