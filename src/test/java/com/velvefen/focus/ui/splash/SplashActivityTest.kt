package com.velvefen.focus.ui.splash

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import com.velvefen.focus.TestSupport
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.ui.dialog.SimpleDialog
import com.velvefen.focus.ui.login.LoginActivity
import com.velvefen.focus.ui.main.MainActivity
import com.velvefen.focus.utils.ThreadManager
import java.io.File
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val releases = File("target/releases")   // the stand-in's, in dev a link to /work/main/target/releases

    /**
     * J1: the launcher opens the splash screen, which goes on to login when no token is saved. The saved
     * state it reads is loaded when the application's onCreate returns, however busy the thread pool is.
     */
    @Test
    fun startWithoutLoginGoesToLogin() {
        val busy = CountDownLatch(1)
        repeat(3) { ThreadManager.getThreadPool().execute { busy.await() } } // every pool thread taken
        GlobalVariables.token = "left by an earlier test" // statics outlive Robolectric's application per test
        try {
            app.onCreate() // as the system starts the app
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            TestSupport.idleUntil("the splash screen to go on") { splash.isFinishing }
        } finally {
            busy.countDown()
        }
        TestSupport.started(LoginActivity::class.java)
    }

    /** J2: a newer release shows its description; 升级 downloads it with progress and hands it to the installer. */
    @Test
    fun upgradeDownloadsWithProgressAndInstalls() {
        val apk = ByteArray(300_000) { (it % 251).toByte() }
        withRelease(193, "修复了一些问题", apk) {
            shadowOf(app.packageManager).setCanRequestPackageInstalls(true)   // the user allows installs from this app
            val dialog = upgradeDialog(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
            assertEquals("修复了一些问题", dialog.binding.tvMessage.text.toString())
            assertEquals("取消", dialog.binding.tvNegative.text.toString())
            dialog.binding.tvPositive.performClick()
            val progress = ShadowDialog.getLatestDialog() as ProgressDialog
            assertTrue(progress.isShowing)
            TestSupport.idleUntil("the installer") { shadowOf(app).peekNextStartedActivity() != null }
            val install = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)
            assertEquals("content://com.velvefen.focus.file.path.share/file_path/velvefenFocus.apk", install.data.toString())
            assertArrayEquals(apk, File(app.filesDir, "velvefenFocus.apk").readBytes())
            assertEquals(100, progress.progress)
            assertFalse(progress.isShowing)
        }
    }

    /** J2: "版本过低" offers 退出应用 instead of 取消; a failed download offers the browser, then goes on. */
    @Test
    fun forcedUpdateExitsAndFailedDownloadOffersBrowser() {
        withRelease(194, "您当前使用的版本过低，已停止维护，请更新到最新应用。", ByteArray(10)) {
            val first = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val forced = upgradeDialog(first)
            assertEquals("退出应用", forced.binding.tvNegative.text.toString())
            assertFalse(forced.isCancelable)
            forced.binding.tvNegative.performClick()
            assertTrue(first.isFinishing)
            assertNull(shadowOf(app).nextStartedActivity)

            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val dialog = upgradeDialog(splash)
            File(releases, "194.apk").delete()   // withdrawn before the download: the stand-in answers 404
            dialog.binding.tvPositive.performClick()
            TestSupport.idleUntil("the failure dialog") { shownDialog(splash)?.binding?.tvTitle?.text == "应用下载失败" }
            shownDialog(splash)!!.binding.tvPositive.performClick()
            TestSupport.started(LoginActivity::class.java)
            val browser = shadowOf(app).nextStartedActivity   // started first; Robolectric hands out the last first
            assertEquals(Intent.ACTION_VIEW, browser.action)
            assertEquals(TestSupport.SERVER + "app/download/194.apk", browser.dataString)
            assertTrue(splash.isFinishing)
        }
    }

    /** J2: 取消, or cancelling the dialog, goes on; with a saved token to the main screen. Turning the phone makes the dialog again. */
    @Test
    fun cancelledUpdateGoesOnToMainWhenLoggedIn() {
        TestSupport.login()
        withRelease(193, "新版本", ByteArray(10)) {
            val turned = Robolectric.buildActivity(SplashActivity::class.java).setup()
            upgradeDialog(turned.get())
            turned.recreate() // the fragment manager makes the shown dialog again
            assertTrue(turned.get().supportFragmentManager.fragments.any { it is SimpleDialog })
            upgradeDialog(Robolectric.buildActivity(SplashActivity::class.java).setup().get()).binding.tvNegative.performClick()
            TestSupport.started(MainActivity::class.java)
            upgradeDialog(Robolectric.buildActivity(SplashActivity::class.java).setup().get()).dialog!!.cancel()
            TestSupport.idleUntil("the cancelled dialog to go on") { shadowOf(app).peekNextStartedActivity() != null }
            TestSupport.started(MainActivity::class.java)
        }
    }

    /** Publishes a release at the stand-in for [block] and withdraws it afterwards. */
    private fun withRelease(code: Int, description: String, apk: ByteArray, block: () -> Unit) {
        releases.mkdirs()
        val files = listOf(File(releases, "$code.txt"), File(releases, "$code.apk"))
        try {
            files[0].writeText(description)
            files[1].writeBytes(apk)
            block()
        } finally {
            files.forEach { it.delete() }
        }
    }

    private fun shownDialog(splash: SplashActivity): SimpleDialog? =
        splash.supportFragmentManager.fragments.filterIsInstance<SimpleDialog>().lastOrNull { it.dialog?.isShowing == true }

    private fun upgradeDialog(splash: SplashActivity): SimpleDialog {
        TestSupport.idleUntil("the update dialog") { shownDialog(splash) != null }
        val dialog = shownDialog(splash)!!
        assertEquals("检测到新版本", dialog.binding.tvTitle.text.toString())
        assertEquals(View.VISIBLE, dialog.binding.tvPositive.visibility)
        assertEquals("升级", dialog.binding.tvPositive.text.toString())
        return dialog
    }
}
