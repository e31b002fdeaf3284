/*
 * Links MainView to MainModel. It stores user and config results globally and in preferences,
 * rebuilds the tabs when certain config fields change, and passes order counts to the view. It
 * also registers for JPush in delayed steps on a main-looper handler, which destroy clears.
 */
package com.velvefen.focus.ui.main

import android.os.Handler
import android.os.Looper
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.ups.JPushUPSManager
import cn.jpush.android.ups.TokenResult
import cn.jpush.android.ups.UPSRegisterCallBack
import com.google.gson.Gson
import com.velvefen.focus.R
import com.velvefen.focus.application.VelvefenApplication
import com.velvefen.focus.base.BasePresenter
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.model.Config
import com.velvefen.focus.model.OrderStat
import com.velvefen.focus.model.User
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.push.PushHelper
import com.velvefen.focus.storage.SharedPreferenceUtil
import com.velvefen.focus.utils.LogUtil

class MainPresenter(view: MainView) : BasePresenter<MainView, MainModel>(view) {

    private val mHandler = Handler(Looper.getMainLooper())

    override fun bindModel(): MainModel = MainModel()

    fun getInfo() {
        model?.getInfo(object : HttpCallBack<User>() {

            // The user is kept in memory and also saved as JSON under "user".
            override fun onSuccess(res: User) {
                GlobalVariables.user = res
                SharedPreferenceUtil.putString("user", Gson().toJson(res))
            }
        })
    }

    fun getConfig() {
        model?.getConfig(object : HttpCallBack<Config>() {

            override fun onSuccess(res: Config) {
                // Tabs are rebuilt only when auto_second_confirm or alone_show_abnormal differs.
                // On the first call the stored config is null, so a non-null value in either field
                // triggers a rebuild.
                if(res.auto_second_confirm != GlobalVariables.config?.auto_second_confirm
                    || res.alone_show_abnormal != GlobalVariables.config?.alone_show_abnormal) {
                    GlobalVariables.config = res
                    view.setPageAdapter()
                } else {
                    GlobalVariables.config = res
                }
                SharedPreferenceUtil.putString("config", Gson().toJson(res))
            }
        })
    }

    fun getStatusStat() {
        model?.getStatusStat(object : HttpCallBack<OrderStat>() {

            override fun onSuccess(res: OrderStat) {
                view.updateOrderStat(res)
            }
        })
    }

    fun registerPush() {
        // 延迟两秒注册极光推送
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                JPushInterface.setDebugMode(true)
                JPushUPSManager.registerToken(VelvefenApplication.instance,
                    VelvefenApplication.instance.getString(R.string.jpush_key), null, "",
                    object : UPSRegisterCallBack {
                        override fun onResult(result: TokenResult?) {
                            LogUtil.d("UPS", result.toString())
                            view.requestPermission()
                            // 绑定标签
                            mHandler.postDelayed({
                                PushHelper.setTags()
                            }, 5000)
                        }
                    })
            }
        }, 2000)
    }

    /**
     * Dropping the handler's messages cancels any pending registration or tag step.
     */
    override fun destroy() {
        mHandler.removeCallbacksAndMessages(null)
            super.destroy()
    }

}
