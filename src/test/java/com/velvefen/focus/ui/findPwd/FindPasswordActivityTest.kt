/*
 * Walks the find-password flow for a newly created account, starting from the login screen. The
 * screen opens while the IO scheduler is replaced, captcha errors are checked, and the SMS
 * countdown is stepped with the Robolectric clock. The codes come from TestSupport.loggedCode, so
 * each one has to be read after the request that produced it. The login screen built at the start
 * then confirms that only the new password works.
 */
package com.velvefen.focus.ui.findPwd

import android.os.Looper
import com.velvefen.focus.TestSupport
import com.velvefen.focus.ui.login.LoginActivity
import com.velvefen.focus.ui.main.MainActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class FindPasswordActivityTest {

    /**
     * J6: with no captcha (its request not answered) or a wrong one, the SMS request shows the server's message;
     * captcha, SMS and reset; then the old password is refused.
     */
    @Test
    fun resetPasswordReplacesTheOldOne() {
        val tel = TestSupport.newAccount("old123456")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.btnFindPwd.performClick()
        // A TestScheduler that is never advanced keeps the IO work started during the screen's
        // setup from ever running. It is reset right after follow so that later requests run
        // normally.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() } // the captcha request is not answered
        val find = TestSupport.follow(FindPasswordActivity::class.java).get()
        RxJavaPlugins.reset()
        val b = find.binding
        b.etTel.setText(tel)
        // The placeholder "x" gives the SMS request a captcha value that cannot match.
        b.etImageCode.setText("x")
        b.tvSendCode.performClick()
        TestSupport.toast("图形验证码已失效，请点击图片刷新")
        b.ivVerifyImage.performClick()
        TestSupport.idleUntil("the captcha") { b.ivVerifyImage.drawable != null }
        b.tvSendCode.performClick()
        TestSupport.toast("图形验证码错误，请点击图片刷新")
        // The old drawable is kept so the wait below can tell, by identity, when a new captcha has
        // replaced it.
        val used = b.ivVerifyImage.drawable
        b.ivVerifyImage.performClick()
        TestSupport.idleUntil("a new captcha") { b.ivVerifyImage.drawable !== used }
        b.etImageCode.setText(TestSupport.loggedCode("CAPTCHA vid="))
        b.tvSendCode.performClick()
        TestSupport.toast("短信发送成功")
        // The label reads 60s right after the success toast. After 1.5 s of clock time it must
        // read 59s, one step down.
        assertEquals("60s", b.tvSendCode.text.toString())
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500))   // the next tick comes late, 58.5 s before the end
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("59s", b.tvSendCode.text.toString())

        b.etTelCode.setText(TestSupport.loggedCode("SMS tel=$tel "))
        b.etPassword.setText("new123456")
        // The reset button stays disabled until the repeated password is filled in too.
        assertFalse(b.btnFindPwd.isEnabled)
        b.etPasswordRepeat.setText("new123456")
        b.btnFindPwd.performClick()
        TestSupport.toast("重置密码成功")
        assertTrue(find.isFinishing)

        // The first login screen is still alive and is reused to check the old password and then
        // the new one.
        login.binding.etTel.setText(tel)
        login.binding.etPassword.setText("old123456")
        login.binding.btnLogin.performClick()
        TestSupport.toast("密码错误")
        login.binding.etPassword.setText("new123456")
        login.binding.btnLogin.performClick()
        TestSupport.idleUntil("the main screen") { login.isFinishing }
        TestSupport.started(MainActivity::class.java)
    }
}
