/*
 * Drives the whole sign-up journey under Robolectric, starting from one LoginActivity that stays
 * alive for the test and is reused at the end to log in. A first SignUpActivity is created while
 * IO work is parked on a TestScheduler, so its requests never complete. A second one runs against
 * live requests and takes its captcha and SMS codes from TestSupport.loggedCode. Each step checks
 * the toast or screen it leads to.
 */
package com.velvefen.focus.ui.signUp

import com.velvefen.focus.TestSupport
import com.velvefen.focus.ui.agreement.AgreementActivity
import com.velvefen.focus.ui.login.LoginActivity
import com.velvefen.focus.ui.main.MainActivity
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignUpActivityTest {

    /**
     * J5: captcha, SMS code with countdown, agreement links, register; the new account then logs in. Before
     * the captcha and agreements are answered, a link opens an empty agreement and the SMS request gets the
     * server's message.
     */
    @Test
    fun signUpThenLogIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.btnSignUp.performClick()
        // Installed before the screen is created and reset right after, so only this first
        // screen's requests stall; the second screen and the final login use the real IO
        // scheduler.
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() } // the captcha and agreement requests are not answered
        val offline = TestSupport.follow(SignUpActivity::class.java).get().binding
        RxJavaPlugins.reset()
        TestSupport.tapLink(offline.tvAgreement, "《用户协议》")
        assertEquals("", TestSupport.started(AgreementActivity::class.java).getStringExtra("content"))
        // Builds an 11-digit number: nextInt gives 0 to 899999999, so the number runs from
        // 16100000000 to 16999999999.
        offline.etTel.setText("16" + (100000000 + kotlin.random.Random.nextInt(900000000)))
        // No captcha was ever fetched for this screen, so any code gets the expiry message checked
        // below.
        offline.etImageCode.setText("1234")
        offline.tvSendCode.performClick()
        TestSupport.toast("图形验证码已失效，请点击图片刷新")

        // A second tap on the same login button opens a fresh sign-up screen, now with live
        // requests.
        login.binding.btnSignUp.performClick()
        val signUp = TestSupport.follow(SignUpActivity::class.java).get()
        val b = signUp.binding
        TestSupport.idleUntil("the captcha") { b.ivVerifyImage.drawable != null }
        // The first image is kept and compared by identity, so the refresh passes only once a new
        // drawable object is set.
        val first = b.ivVerifyImage.drawable
        b.ivVerifyImage.performClick()
        TestSupport.idleUntil("a new captcha") { b.ivVerifyImage.drawable !== first }

        // The send-code checks run in order: first the phone number, then the image code, and only
        // then is the SMS sent.
        b.tvSendCode.performClick()
        TestSupport.toast("请填写手机号")
        val tel = "16" + (100000000 + kotlin.random.Random.nextInt(900000000))
        b.etTel.setText(tel)
        b.tvSendCode.performClick()
        TestSupport.toast("请填写图片检验码")
        b.etImageCode.setText(TestSupport.loggedCode("CAPTCHA vid="))
        b.tvSendCode.performClick()
        TestSupport.toast("短信发送成功")
        // The countdown starts at 60s, and a second tap while it runs is refused with the
        // remaining seconds.
        assertEquals("60s", b.tvSendCode.text.toString())
        b.tvSendCode.performClick()
        TestSupport.toast("还需60秒才能发送短信验证码")

        // Category "1" is the user agreement and "2" the privacy agreement; each screen's text
        // must equal what the server returns for that category.
        for ((link, category, title) in listOf(Triple("《用户协议》", "1", "用户协议"), Triple("《隐私协议》", "2", "隐私协议"))) {
            TestSupport.tapLink(b.tvAgreement, link)
            val screen = TestSupport.follow(AgreementActivity::class.java).get()
            assertEquals(title, screen.binding.tvTitle.text.toString())
            assertEquals(TestSupport.agreement(category).getString("content"), screen.binding.tvContent.text.toString())
        }

        b.etTelCode.setText(TestSupport.loggedCode("SMS tel=$tel "))
        b.etPassword.setText("new123456")
        // The button is already enabled before the repeat matches, so the mismatch is caught only
        // on click.
        assertTrue(b.btnSignUp.isEnabled)
        b.etPasswordRepeat.setText("new12345")
        b.btnSignUp.performClick()
        TestSupport.toast("两次输入的密码不一致")
        // The screen stays open after the mismatch and closes only after registering succeeds.
        assertFalse(signUp.isFinishing)
        b.etPasswordRepeat.setText("new123456")
        b.btnSignUp.performClick()
        TestSupport.toast("注册成功")
        assertTrue(signUp.isFinishing)

        // The original login screen is still alive under the sign-up screen, so the new account
        // logs in there.
        login.binding.etTel.setText(tel)
        login.binding.etPassword.setText("new123456")
        login.binding.btnLogin.performClick()
        TestSupport.idleUntil("the main screen") { login.isFinishing }
        TestSupport.started(MainActivity::class.java)
    }
}
