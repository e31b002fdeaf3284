/*
 * Covers the login screen's first-run agreement dialog and its login button, with the server's own
 * answers. Every LoginActivity here is built fresh, so the dialog staying away after 同意 has to
 * come from state kept outside the activity. agreementDialog waits until shownAgreementDialog
 * finds a showing dialog among the fragment manager's fragments.
 */
package com.velvefen.focus.ui.login

import android.os.Looper
import com.velvefen.focus.TestSupport
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.ui.dialog.AgreementDialog
import com.velvefen.focus.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /** J3: the agreement dialog comes back after 不同意 and stays away once accepted. */
    @Test
    fun agreementDialogShowsUntilAccepted() {
        val declined = agreementDialog(Robolectric.buildActivity(LoginActivity::class.java).setup().get())
        declined.binding.tvNegative.performClick()
        // Dismissal is not immediate; the fragment's dialog becomes null once it has closed.
        TestSupport.idleUntil("the declined dialog to close") { declined.dialog == null }
        agreementDialog(Robolectric.buildActivity(LoginActivity::class.java).setup().get()).binding.tvPositive.performClick()
        // No dialog is expected here, so the test can only wait a fixed 50 × 20 ms, about one
        // second plus looper runs, before checking that none showed.
        val later = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }   // an answer would have come by now
        assertNull(shownAgreementDialog(later))
    }

    /** J4: the button needs phone and password; a wrong password shows the server's message, the right one opens main. */
    @Test
    fun loginShowsRefusalThenOpensMain() {
        val tel = TestSupport.newAccount("login123")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = login.binding
        // The button starts disabled, and only phone and password together enable it.
        assertFalse(b.btnLogin.isEnabled)
        b.etTel.setText(tel)
        assertFalse(b.btnLogin.isEnabled)
        b.etPassword.setText("login124")
        assertTrue(b.btnLogin.isEnabled)
        b.btnLogin.performClick()
        TestSupport.toast("密码错误")
        // A refused login leaves the screen open for another attempt.
        assertFalse(login.isFinishing)
        b.etPassword.setText("login123")
        b.btnLogin.performClick()
        TestSupport.idleUntil("the main screen") { login.isFinishing }
        TestSupport.started(MainActivity::class.java)
        // The token is read from the "velvefen" preferences in mode 0, and it must be non-empty
        // and equal to the in-memory GlobalVariables.token.
        val saved = RuntimeEnvironment.getApplication().getSharedPreferences("velvefen", 0).getString("token", "")
        assertTrue(saved!!.isNotEmpty())
        assertEquals(saved, GlobalVariables.token)
    }

    private fun shownAgreementDialog(login: LoginActivity): AgreementDialog? =
        login.supportFragmentManager.fragments.filterIsInstance<AgreementDialog>().firstOrNull { it.dialog?.isShowing == true }

    private fun agreementDialog(login: LoginActivity): AgreementDialog {
        // The lookup is repeated after the wait, so the non-null assertion holds once the wait has
        // passed.
        TestSupport.idleUntil("the agreement dialog") { shownAgreementDialog(login) != null }
        return shownAgreementDialog(login)!!
    }
}
