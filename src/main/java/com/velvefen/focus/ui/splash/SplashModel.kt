/*
 * Performs the network work for the startup screen: an update check against a configured URL, and
 * a download of the new APK into the app's internal files directory. Both operations report back
 * through callback objects passed in by the caller, and any error is wrapped in a
 * NetErrorException with code -99.
 */
package com.velvefen.focus.ui.splash

import com.alibaba.fastjson.JSONObject
import com.velvefen.focus.R
import com.velvefen.focus.application.VelvefenApplication
import com.velvefen.focus.base.BaseModel
import com.velvefen.focus.network.DownloadCallBack
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.apis.UpdateApi
import com.velvefen.focus.network.exception.NetErrorException
import com.velvefen.focus.network.observers.FileDownLoadObserver
import com.velvefen.focus.network.utils.DownloadUtils
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class SplashModel : BaseModel() {

    /**
     * Set by the presenter from the update check, and it must be assigned before downloadNewApk
     * runs, since reading an unset lateinit throws.
     */
    lateinit var latestApkUrl: String

    private val retrofit: Retrofit
    private val okHttpClient: OkHttpClient
    /**
     * Resolved when the model is constructed, from the application instance's internal files
     * directory.
     */
    private var fileDir: String =
        VelvefenApplication.instance.filesDir.toString()   //文件保存路径

    /**
     * Built once per SplashModel: a client with 10-second connect and read timeouts, and a
     * Retrofit instance on the base_url resource that parses with Gson and returns RxJava2 types.
     */
    init {
        okHttpClient = OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).build()
        retrofit = Retrofit.Builder()
            .baseUrl(VelvefenApplication.instance.getString(R.string.base_url))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    fun checkUpdate(callBack: HttpCallBack<JSONObject>) {
        // The request runs on the IO scheduler, and both outcomes reach the callback on the
        // Android main thread.
        retrofit.create(UpdateApi::class.java)
            .checkVersion(VelvefenApplication.instance.getString(R.string.update_url))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<JSONObject> {
                // The Disposable is not kept, so the request cannot be cancelled from this class.
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(res: JSONObject) {
                    callBack.onSuccess(res)
                }

                override fun onError(e: Throwable) {
                    // Every failure, whatever its cause, is reported with the same code -99.
                    callBack.onFail(NetErrorException(e, -99))
                }
            })
    }

    fun downloadNewApk(callBack: DownloadCallBack<File>) {
        // Writes to one fixed file name inside fileDir, so each download targets the same path.
        DownloadUtils.downloadFile(
            latestApkUrl,
            fileDir,
            "velvefenFocus.apk",
            object : FileDownLoadObserver<File>() {
                override fun onDownLoadSuccess(t: File) {
                    callBack.onSuccess(t)
                }

                override fun onDownLoadFail(throwable: Throwable) {
                    callBack.onFail(NetErrorException(throwable, -99))
                }

                // Only the progress value is forwarded, and total is dropped.
                override fun onProgress(progress: Int, total: Long) {
                    callBack.onProgress(progress)
                }
            }
        )
    }
}
