/*
 * Wraps three server calls used during sign-up: fetching an image captcha, requesting an SMS code
 * and registering. Each runs on the IO scheduler and delivers results on the Android main thread.
 * Every subscription is added to the inherited composite. Success is relayed to the caller's
 * HttpCallBack, and for sendCode and signUp so are start and finish.
 */
package com.velvefen.focus.ui.signUp

import com.alibaba.fastjson.JSONObject
import com.velvefen.focus.base.BaseModel
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.observers.ApiSubscriber

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SignUpModel : BaseModel() {

    /**
     * 图形验证码
     */
    fun getImageVerify(callBack: HttpCallBack<JSONObject>) {
        // The subscription goes into composite so it can be disposed along with the model.
        composite.add(RetrofitWrap.api
            .getImageVerify()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONObject>() {
                // Only success is relayed here, so the caller gets no start or finish notice for
                // this request.
                override fun onSuccess(res: JSONObject) {
                    callBack.onSuccess(res)
                }
            }))
    }

    /**
     * 发送短信验证码，类型传1
     * @param vid
     * @param image_code
     * @param tel
     */
    fun sendCode(vid: String, image_code: String, tel: String, callBack: HttpCallBack<JSONObject>) {
        // The vid ties the typed image_code to the captcha that an earlier getImageVerify response
        // issued.
        composite.add(RetrofitWrap.api.sendMessage(vid, "1", image_code, tel)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<JSONObject>() {
                // Forwarding start and finish lets the presenter show and hide its progress dialog
                // around the request.
                override fun onStart() {
                    callBack.onStart()
                }

                override fun onFinish() {
                    callBack.onFinish()
                }

                override fun onSuccess(res: JSONObject) {
                    callBack.onSuccess(res)
                }
            }))
    }

    /**
     * promotion_code is passed through as given; the presenter substitutes an empty string when
     * none was entered.
     */
    fun signUp(tel: String, password: String, tel_code: String, promotion_code: String, callBack: HttpCallBack<List<EmptyData>>) {
        composite.add(RetrofitWrap.api
            .register(tel, password, tel_code, promotion_code)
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
            }))
    }
}
