/*
 * Checks the keep-alive settings screen for each device maker. Each case sets the maker through
 * ShadowBuild before building a fresh activity, so the new screen sees that maker. It then
 * collects the shown, clickable TextViews in layout order and compares their texts with the
 * expected table. Rows are tapped and the intents the application recorded are read back in order.
 * The second test turns on Robolectric's activity check, so components with no registered activity
 * cannot start. That shows which taps start nothing, which fall back to another component, and
 * when the battery row only toasts.
 */
package com.velvefen.focus.ui.pushSetting

import android.content.ComponentName
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvefen.focus.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild

@RunWith(RobolectricTestRunner::class)
class KeepAliveSettingActivityTest {
    /**
     * A getter, so each use reads the current test's application instead of one captured when the
     * class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val battery = "忽略电池优化（加入白名单）"
    /**
     * Each pair is a row label and a flattened component that ComponentName.unflattenFromString
     * parses. A leading dot in the class part means it is prefixed with the package. This list is
     * shared by two makers in panels, so both must show identical rows.
     */
    private val huawei = listOf(
        "启动管理（允许自启动、后台活动）" to "com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity",
        "高耗电应用（允许后台高耗电）" to "com.android.settings/.Settings\$HighPowerApplicationsActivity",
        "电池设置（休眠时始终保持网络连接）" to "com.huawei.systemmanager/.power.ui.PowerSettingActivity")
    /**
     * Expected rows per manufacturer string, in screen order after the battery row. The empty list
     * checks that a maker with no panel shows the battery row alone.
     */
    private val panels = mapOf(
        "HUAWEI" to huawei,
        "HONOR" to huawei,
        "OPPO" to listOf("自启动管理（允许自启动）" to "com.coloros.safecenter/.startupapp.StartupAppListActivity"),
        "vivo" to listOf(
            "后台启动管理（允许后台启动）" to "com.vivo.permissionmanager/.activity.BgStartUpManagerActivity",
            "自启动管理（允许自启动）" to "com.vivo.appfilter/.activity.StartupManagerActivityRom30",
            "状态栏通知设置（允许通知）" to "com.android.systemui/com.vivo.systemui.statusbar.notification.settings.StatusbarSettingActivity",
            "后台高耗电（允许后台运行）" to "com.iqoo.powersaving/.PowerSavingManagerActivity"),
        "Xiaomi" to listOf(
            "省电策略（设为无限制）" to "com.miui.powerkeeper/.ui.HiddenAppsConfigActivity",
            "自启动管理（允许自启动）" to "com.miui.securitycenter/com.miui.permcenter.autostart.AutoStartManagementActivity",
            "安全中心设置（锁定应用）" to "com.miui.securitycenter/com.miui.securityscan.ui.settings.SettingsActivity"),
        "Google" to emptyList())

    /** J18: each maker gets its own panel after the battery row, and each row opens its screen. */
    @Test
    fun eachMakerShowsItsRowsWhichOpenItsScreens() {
        for ((maker, rows) in panels) {
            ShadowBuild.setManufacturer(maker)
            val screen = open()
            // The maker is the assertion message, so a failure names the panel. The battery row is
            // expected first for every maker.
            assertEquals(maker, listOf(battery) + rows.map { it.first }, rowsShown(screen).map { it.text.toString() })
            if (maker == "HONOR") continue   // HUAWEI's panel, whose rows are tapped above
            for ((row, component) in rows) {
                tap(screen, row)
                // nextStartedActivity takes the oldest recorded intent. Each tap's intent must
                // therefore be read before the next tap, or the comparisons shift by one.
                val started = shadowOf(app).nextStartedActivity
                assertEquals(row, ComponentName.unflattenFromString(component), started.component)
                // Only the NEW_TASK bit is masked out, so any other flags the screen adds do not
                // affect the check.
                assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            tap(screen, battery)
            val started = shadowOf(app).nextStartedActivity
            // The battery row asks the system for the exemption for this app's own package, passed
            // as a package: URI.
            assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, started.action)
            assertEquals("package:com.velvefen.focus", started.dataString)
        }
    }

    /** A maker's screen the phone lacks is only logged, vivo and Huawei fall back to their other screen; a battery exemption already held is told. */
    @Test
    fun missingScreensAreLoggedOrFallBack() {
        // With the check on, starting an intent that no registered activity resolves throws
        // ActivityNotFoundException. The screen has to absorb it, which the null intent and the
        // still-open screen below confirm.
        shadowOf(app).checkActivities(true)
        for (maker in listOf("vivo", "HUAWEI", "Xiaomi", "OPPO")) {
            ShadowBuild.setManufacturer(maker)
            val screen = open()
            // Every row of the maker's panel is tapped. None may leave a recorded intent.
            panels.getValue(maker).forEach { tap(screen, it.first) }
            assertNull(maker, shadowOf(app).nextStartedActivity)
            assertFalse(screen.isFinishing)
        }
        // For these two makers, only the fallback is registered while the first row's own
        // component is still missing. The started intent must therefore be the fallback.
        for ((maker, fallback) in listOf("vivo" to "com.vivo.permissionmanager/.activity.PurviewTabActivity",
                "HUAWEI" to "com.huawei.systemmanager/.optimize.bootstart.BootStartActivity")) {
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName.unflattenFromString(fallback)!!)
            ShadowBuild.setManufacturer(maker)
            tap(open(), panels.getValue(maker)[0].first)
            assertEquals(ComponentName.unflattenFromString(fallback), shadowOf(app).nextStartedActivity.component)
        }
        // Marks this package as already exempt, so the battery row must toast instead of starting
        // the request.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        tap(open(), battery)
        TestSupport.toast("已开启")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * setup() runs the lifecycle through resume and makes the activity visible. Without that,
     * isShown would be false for every row.
     */
    private fun open() = Robolectric.buildActivity(KeepAliveSettingActivity::class.java).setup().get()

    /** The clickable rows on screen, top to bottom. */
    private fun rowsShown(screen: KeepAliveSettingActivity): List<TextView> {
        val rows = mutableListOf<TextView>()
        fun walk(v: View) {
            // isShown requires the view and all its ancestors to be visible, so rows of panels
            // that are not shown are skipped. hasOnClickListeners excludes plain labels.
            if (v is TextView && v.isShown && v.hasOnClickListeners()) rows.add(v)
            // Depth-first in child order, so the rows come out in the order the layouts place
            // them.
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(screen.binding.root)
        return rows
    }

    /**
     * single fails when the label is missing or appears twice, so every tap hits exactly one row.
     */
    private fun tap(screen: KeepAliveSettingActivity, row: String) = rowsShown(screen).single { it.text == row }.performClick()
}
