/*
 * Wraps three API calls (captcha image, SMS code and password reset) as RxJava subscriptions that
 * run on the io scheduler and deliver on the main thread. Each result is handed to the caller's
 * HttpCallBack. Every subscription is added to the inherited composite, so all pending requests of
 * this model can be disposed together. Only sendCode and findPassword forward onStart and
 * onFinish. getImageVerify forwards just onSuccess, so a loading state tied to those callbacks
 * never appears for the captcha request.
 */
package com.velvefen.focus.ui.findPwd

import com.alibaba.fastjson.JSONObject
import com.velvefen.focus.base.BaseModel
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.observers.ApiSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FindPasswordModel : BaseModel() {

    fun getImageVerify(callBack: HttpCallBack<JSONObject>) {
        val subscriber = RetrofitWrap.api.getImageVerify()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONObject>() {
                override fun onSuccess(res: JSONObject) {
                    callBack.onSuccess(res)
                }
            })
        // Keeping the subscription in composite lets it be disposed with the model, which stops
        // delivery to a callback whose screen has closed.
        composite.add(subscriber)
    }

    /**
     * The vid is passed first and image_code third, with a fixed second argument between them.
     */
    fun sendCode(vid: String, image_code: String, tel: String, callBack: HttpCallBack<JSONObject>){
        val subscriber = RetrofitWrap.api.sendMessage(vid, "2", image_code, tel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONObject>() {
                override fun onStart() {
                    callBack.onStart()
                }

                override fun onFinish() {
                    callBack.onFinish()
                }

                override fun onSuccess(res: JSONObject) {
                    callBack.onSuccess(res)
                }
            })
        composite.add(subscriber)
    }

    /**
     * The reset response is typed as a list of EmptyData. Callers treat onSuccess itself as the
     * signal, since no fields are read from it.
     */
    fun findPassword(tel: String, password: String, code: String, callBack: HttpCallBack<List<EmptyData>>){
        val subscriber = RetrofitWrap.api.forgetPassword(tel, password, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                override fun onStart() {
                    callBack.onStart()
                }

                override fun onFinish() {
                    callBack.onFinish()
                }

                override fun onSuccess(res: List<EmptyData>) {
                    callBack.onSuccess(res)
                }
            })
        composite.add(subscriber)
    }

}
