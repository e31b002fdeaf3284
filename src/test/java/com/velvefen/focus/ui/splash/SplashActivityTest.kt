package com.velvefen.focus.ui.splash

import com.velvefen.focus.TestSupport
import com.velvefen.focus.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    /** J1: the launcher opens the splash screen, which goes on to login when no token is saved. */
    @Test
    fun startWithoutLoginGoesToLogin() {
        TestSupport.appReady()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        TestSupport.idleUntil("the splash screen to go on") { splash.isFinishing }
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
    }
}
