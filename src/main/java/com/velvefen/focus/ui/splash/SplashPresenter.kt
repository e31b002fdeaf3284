/*
 * Turns the update-check response into a decision for the view and relays download events to it.
 * checkUpdate stores the download URL on the model and asks for an upgrade dialog, or calls launch
 * on a network failure, an unsuccessful response or no newer version. downloadNewApk shows the
 * progress dialog first and then forwards progress, success and failure to the matching view
 * methods.
 */
package com.velvefen.focus.ui.splash

import com.alibaba.fastjson.JSONObject
import com.velvefen.focus.base.BasePresenter
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.network.DownloadCallBack
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.exception.NetErrorException
import java.io.File

class SplashPresenter(view: SplashView) : BasePresenter<SplashView, SplashModel>(view) {
    override fun bindModel(): SplashModel = SplashModel()

    fun checkUpdate() {
        model?.checkUpdate(object : HttpCallBack<JSONObject>() {
            override fun onSuccess(res: JSONObject) {
                var result: JSONObject = res
                // When OEM is "0", the response wraps the version fields in a data object behind a
                // success flag; otherwise the fields are read from the top level.
                if (GlobalVariables.OEM == "0") {
                    val success: Boolean = res.getBoolean("success")
                    if (!success) {
                        view.launch()
                        return
                    }
                    result = res.getJSONObject("data")
                }
                // getIntValue gives 0 for a missing key, so such a response launches normally; a
                // versionCode of 193 shows the dialog, and 192 does not.
                if (result.getIntValue("versionCode") > 192) {
                    // Must be stored before the dialog appears, because its upgrade button leads
                    // to the model's download, which reads latestApkUrl.
                    model?.latestApkUrl = result.getString("downUrl")
                    view.showUpgradeDialog(result.getString("description"))
                } else
                    view.launch()
            }

            override fun onFail(error: NetErrorException) {
                view.launch()
            }
        })
    }

    fun downloadNewApk() {
        view.showDownloadDialog()
        model?.downloadNewApk(object : DownloadCallBack<File>() {
            override fun onFail(error: NetErrorException) {
                view.downloadFail(model!!.latestApkUrl)
            }

            override fun onProgress(progress: Int) {
                view.updateDownloadProgress(progress)
            }

            override fun onSuccess(res: File) {
                view.installApk(res)
            }

        })
    }

    fun getLatestApkUrl(): String {
        return model!!.latestApkUrl
    }

}
