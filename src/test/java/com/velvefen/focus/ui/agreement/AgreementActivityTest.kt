/*
 * Builds the login screen, waits for its agreement dialog and taps each of the two links in the
 * dialog's content text. Each tap opens the agreement screen, whose title and content must match
 * the agreement that TestSupport fetches for the link's category.
 */
package com.velvefen.focus.ui.agreement

import com.velvefen.focus.TestSupport
import com.velvefen.focus.ui.dialog.AgreementDialog
import com.velvefen.focus.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AgreementActivityTest {

    /** J23: the login dialog's two links open the agreement screen with the platform agreement's title and content. */
    @Test
    fun dialogLinksOpenTheAgreements() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The dialog appears only after the screen is set up, so the looper runs until it is
        // attached before its binding is read.
        TestSupport.idleUntil("the agreement dialog") { login.supportFragmentManager.fragments.any { it is AgreementDialog } }
        val text = (login.supportFragmentManager.fragments.first { it is AgreementDialog } as AgreementDialog).binding.tvContent
        // Links and categories travel as pairs, so the first link is checked against category "1"
        // and the second against "2".
        for ((link, category) in listOf("《用户协议》" to "1", "《政策协议》" to "2")) {
            TestSupport.tapLink(text, link)
            val screen = TestSupport.follow(AgreementActivity::class.java).get()
            val agreement = TestSupport.agreement(category)
            assertEquals(agreement.getString("protocol_title"), screen.binding.tvTitle.text.toString())
            assertEquals(agreement.getString("content"), screen.binding.tvContent.text.toString())
        }
    }
}
