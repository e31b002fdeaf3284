/*
 * Runs the two login-screen requests on the io scheduler and delivers their results on the main
 * thread, forwarding ApiSubscriber callbacks to the caller's HttpCallBack. Each subscription is
 * added to composite from BaseModel, which keeps it tied to that shared container. login forwards
 * start, finish and success. getPlatformProtocol forwards only success.
 */
package com.velvefen.focus.ui.login

import com.alibaba.fastjson.JSONObject
import com.velvefen.focus.base.BaseModel
import com.velvefen.focus.model.Agreement
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.exception.NetErrorException
import com.velvefen.focus.network.observers.ApiSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LoginModel : BaseModel() {

    fun login(param: Map<String, String>, callBack: HttpCallBack<JSONObject>) {
        // Any failure of this chain reaches only ApiSubscriber's own onFail, because it is not
        // overridden here.
        composite.add(RetrofitWrap.api.login(param)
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
            }))
    }

    fun getPlatformProtocol(callBack: HttpCallBack<List<Agreement>>) {
        composite.add(RetrofitWrap.api.getPlatformProtocol()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<List<Agreement>>() {
                // Start and finish are not forwarded, so the caller gets no progress callbacks for
                // this request.
                override fun onSuccess(res: List<Agreement>) {
                    callBack.onSuccess(res)
                }

                // Failures to load the agreements are ignored silently
                override fun onFail(error: NetErrorException) {
                }
            }))
    }
}
