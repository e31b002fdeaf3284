package com.velvefen.focus.push

import android.Manifest
import android.os.Looper
import android.os.SystemClock
import cn.jpush.android.api.JPushInterface
import com.velvefen.focus.TestSupport
import com.velvefen.focus.ui.dialog.SimpleDialog
import com.velvefen.focus.ui.main.MainActivity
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
class PushHelperTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * J20: 2 s after the main screen opens it registers push and asks for the notification permission;
     * 5 s later the push tags become the user's topics. 我的's re_login and logout clean them, and the
     * main screen opened after logging in again sets them again.
     */
    @Test
    fun mainScreenSetsTheUsersTopicsAndLogoutCleansThem() {
        val tel = TestSupport.newAccount("tags1234")
        TestSupport.login(tel, "tags1234")
        val opened = SystemClock.uptimeMillis()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        repeat(60) { if (shadowOf(main).lastRequestedPermission == null) looper.idleFor(Duration.ofMillis(50)) }
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission?.requestedPermissions?.toList())
        assertTrue(SystemClock.uptimeMillis() - opened >= 2000)   // a lower bound: animations move the clock on too
        assertTrue(JPushInterface.getConnectionState(app))
        assertEquals(emptySet<String>(), JPushInterface.currentTags())
        awaitTags()
        mine("re_login")
        assertEquals(emptySet<String>(), JPushInterface.currentTags())

        TestSupport.login(tel, "tags1234")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        looper.idleFor(Duration.ofMillis(2100))
        awaitTags()
        mine("logout").supportFragmentManager.fragments.filterIsInstance<SimpleDialog>().single().binding.tvPositive.performClick()
        assertEquals(emptySet<String>(), JPushInterface.currentTags())
    }

    private fun awaitTags() {
        looper.idleFor(Duration.ofSeconds(5))
        TestSupport.idleUntil("the push tags") { JPushInterface.currentTags().isNotEmpty() }
        assertEquals(setOf("team_1", "city_beijing"), JPushInterface.currentTags())
    }

    /** Opens 我的 and lets its page make [call]. */
    private fun mine(call: String) = TestSupport.mine().get().also { TestSupport.dart(it, call) }
}
