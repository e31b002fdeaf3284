package com.velvefen.focus

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (README): Robolectric hosts the app as a phone does. The application is created from the
 * manifest, the launcher activity is launched, the main looper runs, each activity started is followed,
 * and the one on screen is printed with its visible texts and drawn to a PNG under target/start where
 * Robolectric's native graphics loads. Not a test: its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val info = app.packageManager.queryIntentActivities(launcher, 0)[0]
        var next: Intent? = launcher.setClassName(app, info.activityInfo.name)
        var shown = 0
        while (next != null) {
            val type = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(type, next).setup().get()
            next = null
            // Let the main looper run (network answers arrive on it) until another activity is started.
            val end = System.currentTimeMillis() + 8000
            while (next == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(app).nextStartedActivity
                Thread.sleep(50)
            }
            show(activity, ++shown)
        }
    }

    private fun show(activity: Activity, n: Int) {
        println("== on screen: " + activity.javaClass.name)
        val root = activity.window.decorView
        printTexts(root)
        if (System.getProperty("robolectric.graphicsMode") != "NATIVE") return
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start/$n-${activity.javaClass.simpleName}.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   drawn to $png")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView) {
            val text = if (view.text.isNotEmpty()) view.text else view.hint
            if (!text.isNullOrEmpty()) println("   ${view.javaClass.simpleName}: $text")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
