/*
 * Connects LoginView to LoginModel. It asks for agreements unless a preference flag is already
 * set, and it turns a login response into a stored token before notifying the view.
 */
package com.velvefen.focus.ui.login

import com.alibaba.fastjson.JSONObject
import com.velvefen.focus.base.BasePresenter
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.model.Agreement
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.storage.SharedPreferenceUtil

class LoginPresenter(view: LoginView) : BasePresenter<LoginView, LoginModel>(view) {
    override fun bindModel(): LoginModel = LoginModel()

    fun getPlatformProtocol() {
        // Only load the agreements while the dialog has not been marked as shown
        if (!SharedPreferenceUtil.getBoolean("show_agreement_dialog", false)) {
            // model is accessed with ?., so when it is null the request is skipped and the view
            // receives nothing.
            model?.getPlatformProtocol(object : HttpCallBack<List<Agreement>>() {
                override fun onSuccess(res: List<Agreement>) {
                    view.showAgreementDialog(res)
                }
            })
        }
    }

    fun login(param: Map<String, String>) {
        model?.login(param, object : HttpCallBack<JSONObject>() {
            // Start and finish bracket the request, so the progress dialog stays up while the
            // login call is running.
            override fun onStart() {
                view.showProgressDialog()
            }

            override fun onFinish() {
                view.dismissProgressDialog()
            }

            override fun onSuccess(res: JSONObject) {
                // The token is stored both in GlobalVariables and in preferences under "token"
                // before loginSuc, so both copies are set when MainActivity starts. A response
                // without a token throws at the !! and never reaches loginSuc.
                val token = res.getString("token")
                GlobalVariables.token = token!!
                SharedPreferenceUtil.putString("token", res.getString("token"))
                view.loginSuc()
            }
        })
    }
}
