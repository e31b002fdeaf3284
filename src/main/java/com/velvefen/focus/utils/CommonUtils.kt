package com.velvefen.focus.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * App-wide helpers; init must run before the ones that read the application context.
 */
@SuppressLint("StaticFieldLeak")
object CommonUtils {
    private lateinit var context: Context

    fun init(context: Context) {
        this.context = context
    }

    /**
     * The name of the process with this pid, or null if it cannot be read.
     */
    fun getProcessName(pid: Int): String? = try {
        File("/proc/$pid/cmdline").readText().substringBefore('\u0000')
    } catch (e: Exception) {
        null
    }

    fun getVerName(): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    fun getPackageName(): String = context.packageName

    fun getTime(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())

    fun getPhoneVersion(): String = "${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}"

    fun getAppInfo(): String = "${getPackageName()} v${getVerName()}"

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /**
     * Opens the dialer with the number filled in.
     */
    fun call(context: Context, tel: String) {
        context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
    }

    @JvmStatic
    fun toast(s: String) {
        ToastUtils.toast(s)
    }
}
