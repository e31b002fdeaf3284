package com.velvefen.focus.push

import android.Manifest
import android.content.Intent
import android.os.Looper
import cn.jpush.android.api.JPushInterface
import com.velvefen.focus.TestSupport
import com.velvefen.focus.ui.dialog.SimpleDialog
import com.velvefen.focus.ui.flutter.MyFlutterActivity
import com.velvefen.focus.ui.main.MainActivity
import io.flutter.plugin.common.MethodCall
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
     * 5 s later the push tags become the user's topics; logging out of 我的 cleans them.
     */
    @Test
    fun mainScreenSetsTheUsersTopicsAndLogoutCleansThem() {
        val tel = TestSupport.newAccount("tags1234")
        TestSupport.login(tel, "tags1234")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        looper.idleFor(Duration.ofMillis(1500))
        assertNull(shadowOf(main).lastRequestedPermission)
        looper.idleFor(Duration.ofMillis(600))
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
        assertTrue(JPushInterface.getConnectionState(app))
        assertEquals(emptySet<String>(), JPushInterface.currentTags())
        looper.idleFor(Duration.ofSeconds(5))
        TestSupport.idleUntil("the push tags") { JPushInterface.currentTags().isNotEmpty() }
        assertEquals(setOf("team_1", "city_beijing"), JPushInterface.currentTags())

        val mine = Robolectric.buildActivity(MyFlutterActivity::class.java,
            Intent(app, MyFlutterActivity::class.java).putExtra("module", "userCenterPage")).setup().get()
        mine.flutterEngine.dartExecutor.binaryMessenger.send("channel_polymerize_app", MethodCall("logout", null), null)
        looper.idle()
        val confirm = mine.supportFragmentManager.fragments.filterIsInstance<SimpleDialog>().single()
        assertEquals("是否确认退出登录？", confirm.binding.tvMessage.text.toString())
        confirm.binding.tvPositive.performClick()
        assertEquals(emptySet<String>(), JPushInterface.currentTags())
        TestSupport.idleUntil("the login screen") { shadowOf(app).nextStartedActivity?.component?.className?.endsWith("LoginActivity") == true }
    }
}
