package com.velvefen.focus.ui.pushSetting

import android.app.ProgressDialog
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import cn.jpush.android.api.JPushInterface
import com.velvefen.focus.R
import com.velvefen.focus.TestSupport
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PushSettingActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * J17: opened before the push service has registered, the screen shows 连接失败 with 重连, which only
     * toasts; once registered, 重连 shows 重连中…… until the user's tags are set, then 连接成功. A screen
     * opened later shows 连接成功 at once, and 进入设置 opens the keep-alive settings.
     */
    @Test
    fun stateReconnectAndSettings() {
        val tel = TestSupport.newAccount("push1234")
        TestSupport.login(tel, "push1234")
        val first = openFromMine()
        assertState(first, "连接失败", R.color.red_text, View.VISIBLE)
        assertEquals("重连", first.binding.btnReconnect.text.toString())
        first.binding.btnReconnect.performClick()
        TestSupport.toast("当前连接状态异常")
        assertNull(ShadowDialog.getLatestDialog())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))   // the application registers push 1 s after it starts
        first.binding.btnReconnect.performClick()
        val dialog = ShadowDialog.getLatestDialog() as ProgressDialog
        assertTrue(dialog.isShowing)
        assertEquals("重连中……", shadowOf(dialog).message.toString())
        TestSupport.idleUntil("the reconnect") { !dialog.isShowing }
        assertState(first, "连接成功", R.color.green_text, View.GONE)
        assertEquals(setOf("team_1", "city_beijing"), JPushInterface.currentTags())

        val second = openFromMine()
        assertState(second, "连接成功", R.color.green_text, View.GONE)
        assertEquals("进入设置", second.binding.btnIntoSetting.text.toString())
        second.binding.btnIntoSetting.performClick()
        assertEquals("后台权限设置", TestSupport.follow(KeepAliveSettingActivity::class.java).get().binding.rlHead.tvTitle.text)
        second.binding.rlHead.btnBack.performClick()
        assertTrue(second.isFinishing)
    }

    /** Opens 我的 and lets its page call checkout_jpush_set, as its 推送设置 item does. */
    private fun openFromMine(): PushSettingActivity {
        TestSupport.dart(TestSupport.mine().get(), "checkout_jpush_set")
        val screen = TestSupport.follow(PushSettingActivity::class.java).get()
        assertEquals("推送设置", screen.binding.rlHead.tvTitle.text)
        TestSupport.idleUntil("the push state") { screen.binding.tvConnectionState.text != "检测中…" }
        return screen
    }

    private fun assertState(screen: PushSettingActivity, text: String, color: Int, reconnect: Int) {
        assertEquals(text, screen.binding.tvConnectionState.text)
        assertEquals(ContextCompat.getColor(app, color), screen.binding.tvConnectionState.currentTextColor)
        assertEquals(reconnect, screen.binding.btnReconnect.visibility)
    }
}
