/*
 * Runs the main screen's three API calls on an IO thread and delivers each result on the Android
 * main thread. Each subscription is added to BaseModel's composite so it can be disposed with the
 * model. Only a successful result is passed on to the given HttpCallBack.
 */
package com.velvefen.focus.ui.main

import com.velvefen.focus.base.BaseModel
import com.velvefen.focus.model.Config
import com.velvefen.focus.model.OrderStat
import com.velvefen.focus.model.User
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.observers.ApiSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MainModel : BaseModel() {
    fun getInfo(callBack: HttpCallBack<User>) {
        RetrofitWrap.getApi()
            .getInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<User>() {

                // Success is the only outcome this code forwards to the callback.
                override fun onSuccess(res: User) {
                    callBack.onSuccess(res)
                }
            }).apply {
                composite.add(this)
            }
    }

    fun getConfig(callBack: HttpCallBack<Config>) {
        RetrofitWrap.getApi()
            .getConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<Config>() {

                override fun onSuccess(res: Config) {
                    callBack.onSuccess(res)
                }
            }).apply {
                composite.add(this)
            }
    }

    /**
     * Follows the same pattern as getInfo, and its result becomes the tab counts through the
     * presenter.
     */
    fun getStatusStat(callBack: HttpCallBack<OrderStat>) {
        RetrofitWrap.getApi()
            .getStatusStat()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : ApiSubscriber<OrderStat>() {

                override fun onSuccess(res: OrderStat) {
                    callBack.onSuccess(res)
                }
            }).apply {
                composite.add(this)
            }
    }
}
