/*
 * Uploads a base64-encoded image through the Retrofit API and passes the returned String to the
 * caller's HttpCallBack. The network work runs on the IO scheduler and the callbacks run on the
 * Android main thread.
 */
package com.velvefen.focus.image.imageUploader

import com.velvefen.focus.base.BaseModel
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.observers.ApiSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UploadImgModel : BaseModel() {

    fun uploadImg(base64: String, callBack: HttpCallBack<String>) {
        // The subscription goes into the inherited composite and is not returned to the caller.
        composite.add(RetrofitWrap.getApi().uploadImg(base64)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<String>() {
                    override fun onSuccess(t: String) = callBack.onSuccess(t)
                    override fun onFinish() = callBack.onFinish()
                })
        )
    }
}
