/*
 * Shows device-specific steps for letting the app keep running in the background and opens the
 * matching system settings screens. After initVariables calls checkRom, at most one manufacturer
 * section is visible. The public methods that take a View match the layout click-handler
 * signature. Most of them open a fixed component through showActivity and swallow any exception,
 * because that screen may not exist on the device; two of them try a second component when the
 * first fails. batteryIgnore uses the platform's standard request to ignore battery optimizations.
 */
package com.velvefen.focus.ui.pushSetting

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.KeepAliveSettingActivityBinding

class KeepAliveSettingActivity : BaseActivityNoP<KeepAliveSettingActivityBinding>() {
    override fun getViewBinding(): KeepAliveSettingActivityBinding {
        return KeepAliveSettingActivityBinding.inflate(layoutInflater)
    }

    override fun initVariables() {
        // checkRom writes to binding, so this depends on the view binding being created before
        // initVariables is called.
        checkRom()
    }

    override fun initView() {
        binding.rlHead.tvTitle.text = "后台权限设置"
    }

    override fun fetchData() {
    }

    private fun checkRom () {
        val manufacturer = Build.MANUFACTURER
        // Case is ignored in every comparison, and two manufacturer strings share the llHuawei
        // section. A manufacturer that matches no branch leaves all four sections as the layout
        // defines them.
        if (manufacturer.equals("HUAWEI", ignoreCase = true) || manufacturer.equals("HONOR", ignoreCase = true)) {
            // 华为
            binding.llHuawei.visibility = View.VISIBLE
        } else if (manufacturer.equals("OPPO", ignoreCase = true)) {
            // OPPO
            binding.llOppo.visibility = View.VISIBLE
        } else if (manufacturer.equals("VIVO", ignoreCase = true)) {
            // VIVO
            binding.llVivo.visibility = View.VISIBLE
        } else if (manufacturer.equals("Xiaomi", ignoreCase = true)) {
            // MIUI
            binding.llXiaomi.visibility = View.VISIBLE
        }
    }



//------------------------白名单设置-----------------------------//

    /**
     * 请求忽略电池优化（加入白名单）
     */
    fun batteryIgnore(view: View) {
        // The battery-optimization exemption API and its request action exist only from API 23
        // (M). Older versions only get a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val packageName = packageName
            val pm = getSystemService(POWER_SERVICE) as PowerManager
            // The request is sent only when the app is not already exempt. startActivity is
            // wrapped because a device may have no screen for this action.
            if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:$packageName")
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                toast("已开启")
            }
        } else {
            toast("无需开启")
        }
    }
/*

|•————MIUI保活设置—————•|

    */
    /**
     * 打开MIUI省电策略设置界面
     */
    fun miuiHiddenAppsConfig (view: View) {
        try {
            val intent = Intent()
            // The component is set directly and the package name and app label go in as extras, so
            // the target screen can open on this app's entry.
            intent.component = ComponentName("com.miui.powerkeeper", "com.miui.powerkeeper.ui.HiddenAppsConfigActivity")
            intent.putExtra("package_name", packageName)
            intent.putExtra("package_label", getString(R.string.app_name))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开MIUI自启动管理界面
     */
    fun miuiAutoStartManagement(view: View) {
        try {
            // A missing or non-exported component throws here, for example
            // ActivityNotFoundException or SecurityException. The exception is only printed and
            // the tap does nothing.
            showActivity("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开MIUI安全中心设置界面
     */
    fun miuiLockAppManage(view: View) {
        try {
            showActivity("com.miui.securitycenter", "com.miui.securityscan.ui.settings.SettingsActivity")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /*

    |•————VIVO保活设置—————•|

    */
    /**
     * 打开VIVO后台启动管理界面
     */
    fun vivoBgStartUpManager (view: View) {
        try {
            // Only when the first component fails is the second one tried. If both fail, nothing
            // opens.
            showActivity("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity")
        } catch (e: Exception) {
            e.printStackTrace()
            // 失败时尝试备用界面
            try {
                showActivity("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity")
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * 打开VIVO自启动管理界面
     */
    fun vivoStartupManager(view: View) {
        try {
            showActivity("com.vivo.appfilter", "com.vivo.appfilter.activity.StartupManagerActivityRom30")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开VIVO状态栏通知设置界面
     */
    fun vivoStatusbarSetting(view: View) {
        try {
            // The target component is inside the system UI package, not a separate settings app.
            showActivity("com.android.systemui", "com.vivo.systemui.statusbar.notification.settings.StatusbarSettingActivity")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /*

    |•————VIVO保活设置—————•|

    */
    fun vivoPowerSavingManager(view: View) {
        try {
            showActivity("com.iqoo.powersaving", "com.iqoo.powersaving.PowerSavingManagerActivity")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*

    |•————HUAWEI保活设置—————•|

    */
    fun huaweiStartupNormalAppList (view: View) {
        try {
            // Works like vivoBgStartUpManager: a failure here falls back to the boot-start screen
            // in the same package.
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")
        } catch (e: Exception) {
            e.printStackTrace()
            // 失败时尝试备用界面
            try {
                showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.bootstart.BootStartActivity")
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
        }
    }

    /**
     * 打开系统高耗电应用设置界面
     */
    fun huaweiHighPowerApplications(view: View) {
        try {
            // The escaped dollar sign stops Kotlin string templating, so the literal nested-class
            // name Settings$HighPowerApplicationsActivity is used.
            showActivity("com.android.settings", "com.android.settings.Settings\$HighPowerApplicationsActivity")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 打开华为电池设置界面
     */
    fun huaweiPowerSetting(view: View) {
        try {
            showActivity("com.huawei.systemmanager", "com.huawei.systemmanager.power.ui.PowerSettingActivity")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


/*

|•————OPPO保活设置—————•|

*/

    /**
     * 打开OPPO自启动管理界面
     */
    fun oppoStartupAppList(view: View) {
        try {
            // Opens the startup-app list of the safety center package. A failure is printed and
            // ignored.
            showActivity("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //---------------------- 打开外部界面 --------------------------//

    /**
     * 尝试启动外部界面 传入包名数据
     */
    private fun showActivity(packageName: String) {
        startActivity(packageManager.getLaunchIntentForPackage(packageName))
    }

    /**
     * 尝试启动外部界面 传入包名和Activity名称
     *
     * @param packageName 如 com.coloros.oppoguardelf
     * @param activityClassName Activity类名
     */
    private fun showActivity(packageName: String, activityClassName: String) {
        // Every caller wraps this helper in try/catch, because startActivity throws when the named
        // component is absent or cannot be started. NEW_TASK launches the other app's screen in
        // its own task.
        val intent = Intent()
        intent.component = ComponentName(packageName, activityClassName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }
}
