/*
 * Starts the app with a saved token the test backend does not know. It follows splash into the
 * main screen, then waits for the login screen to be opened and checks that the login was cleared.
 */
package com.velvefen.focus.network

import android.content.Intent
import com.velvefen.focus.TestSupport
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.ui.login.LoginActivity
import com.velvefen.focus.ui.main.MainActivity
import com.velvefen.focus.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForcedLogoutTest {

    /** J21: a saved token the backend no longer knows gets code 300, which clears the login and opens login. */
    @Test
    fun unknownTokenLogsOut() {
        val app = RuntimeEnvironment.getApplication()
        TestSupport.saveToken("expired-token")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Splash must start an activity before follow can take it as MainActivity.
        TestSupport.idleUntil("the splash screen to open the main screen") { shadowOf(app).peekNextStartedActivity() != null }
        TestSupport.follow(MainActivity::class.java)
        var login: Intent? = null
        TestSupport.idleUntil("the login screen") {
            // Drains every started intent until LoginActivity appears, because other activities
            // may be started first.
            login = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == LoginActivity::class.java.name }
            login != null
        }
        // New task plus clear task means login replaces the whole back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, login!!.flags)
        // Both the saved preference and the in-memory token must end up cleared.
        assertEquals("", app.getSharedPreferences("velvefen", 0).getString("token", ""))
        assertTrue(GlobalVariables.token.isEmpty())
    }
}
