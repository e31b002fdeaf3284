/*
 * Application entry point that sets up the app-wide singletons at launch. onCreate publishes
 * instance first and then runs init. init hands dialog, gallery and image-compression setup to a
 * thread pool, and initialises logging, preferences, utilities, global state, networking and
 * toasts inline on the main thread, in that order. Crash reporting is configured next, while push
 * registration and the notification channel are deferred by one second through a main-thread
 * Handler. After installing a VM policy, it tries through reflection to suppress the hidden-API
 * warning dialog.
 */
package com.velvefen.focus.application

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Process
import android.os.StrictMode

import cn.finalteam.galleryfinal.CoreConfig
import cn.finalteam.galleryfinal.GalleryFinal
import cn.finalteam.galleryfinal.ThemeConfig
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import cn.jpush.android.ups.UPSRegisterCallBack

import com.velvefen.focus.R
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.image.GlideImageLoader
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.storage.SharedPreferenceUtil
import com.velvefen.focus.utils.CommonUtils
import com.velvefen.focus.utils.LogUtil
import com.velvefen.focus.utils.ThreadManager
import com.velvefen.focus.utils.ToastUtils
import com.kongzue.dialog.util.DialogSettings
import com.tencent.bugly.crashreport.CrashReport
import com.zxy.tiny.Tiny

class VelvefenApplication: Application() {

    companion object {
        lateinit var instance: VelvefenApplication  // 本类实例
            private set
    }

    override fun onCreate() {
        super.onCreate()

        // Must come before init, because GlobalVariables.init reads resources through this
        // instance.
        instance = this

        init()

        // Handler() binds to this thread's looper, so initPush runs on the main thread about 1000
        // ms after onCreate instead of blocking startup.
        Handler().postDelayed(
            Runnable { initPush() }, 1000
        )

        val context: Context = this

        //统计各应用版本的bug  腾讯bugly初始化
        val packName = context.packageName
        val processName = CommonUtils.getProcessName(Process.myPid())
        val strategy = CrashReport.UserStrategy(context)
        // Only the main process uploads crash reports. For example, a process named
        // "<package>:remote" differs from packName and gets false, and a null name is treated as
        // the main process.
        strategy.isUploadProcess = processName == null || processName == packName

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false,strategy)

        //设置空的VM策略
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        //关闭Android P上的隐藏API警告弹窗
        closeAndroidPDialog()
    }

    /**
     * Each reflective step has its own try, so a failure in the first does not skip the second;
     * exceptions are printed and swallowed.
     */
    private fun closeAndroidPDialog() {
        try {
            val aClass = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = aClass.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val cls = Class.forName("android.app.ActivityThread")
            val declaredMethod = cls.getDeclaredMethod("currentActivityThread")
            declaredMethod.isAccessible = true
            val activityThread = declaredMethod.invoke(null)
            val mHiddenApiWarningShown =
                cls.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            // Sets the current ActivityThread's mHiddenApiWarningShown to true; where the field
            // does not exist, getDeclaredField throws and the catch below absorbs it.
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun init() {
        // The first setup block goes to ThreadManager's pool; the rest runs inline, so that what
        // the first activity reads is set up when onCreate returns.
        ThreadManager.getThreadPool().execute(Runnable {
            //dialog
            DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE
            DialogSettings.init()

            //GalleryFinal
            val themeConfig = ThemeConfig.Builder()
                .setCheckSelectedColor(resources.getInteger(R.integer.mainColor))
                .setTitleBarBgColor(resources.getInteger(R.integer.mainColor))
                .setFabNornalColor(resources.getInteger(R.integer.mainColor))
                .build()

            val imageLoader = GlideImageLoader()
            val coreConfig = CoreConfig.Builder(this.applicationContext, imageLoader, themeConfig)
                .build()
            GalleryFinal.init(coreConfig)
            GalleryFinal.cleanCacheFile()

            //清除压缩文件目录
            Tiny.getInstance().clearCompressDirectory()
        })
        // Dependency order matters here: GlobalVariables.init reads through SharedPreferenceUtil
        // and CommonUtils, so both are initialised before it.
        LogUtil.init(false)
        SharedPreferenceUtil.init(applicationContext)
        CommonUtils.init(applicationContext)
        GlobalVariables.init()
        val baseUrl = getString(R.string.base_url)
        RetrofitWrap.init(baseUrl)

        ToastUtils.init(applicationContext)
    }

    private fun initPush() {
        JPushInterface.setDebugMode(true) 	// 设置开启日志,发布时请关闭日志
        JPushUPSManager.registerToken(this, getString(R.string.jpush_key), null, "",
            UPSRegisterCallBack{ result -> LogUtil.d("UPS", result.toString())})
        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channelName = resources.getString(R.string.app_name)
            val  channelDescription = resources.getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Channel id "1"; calling createNotificationChannel again for an existing id does not
            // apply changed light or vibration settings.
            val mChannel = NotificationChannel("1",channelName, importance)
            mChannel.description = channelDescription
            mChannel.enableLights(true)
            //设置indicator颜色
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            // Values alternate off and on durations in ms, starting with a 100 ms wait before the
            // first 200 ms vibration.
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager.createNotificationChannel(mChannel)
        }
    }
}
