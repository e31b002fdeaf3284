package com.velvefen.focus.ui.splash

import com.velvefen.focus.base.BaseView
import java.io.File

/**
 * Lists the callbacks the splash presenter drives: the upgrade prompt, the download progress, the
 * failure or install outcome, and the final launch.
 */
interface SplashView : BaseView {
    fun showUpgradeDialog(des: String)

    /**
     * 显示下载对话框
     */
    fun showDownloadDialog()

    /**
     * 更新下载进度
     * @param progress 下载进度
     */
    fun updateDownloadProgress(progress: Int)

    fun downloadFail(latestApkUrl: String)

    /**
     * 安装apk
     */
    fun installApk(file: File)

    /**
     * 进入主页或登录页
     */
    fun launch()
}
