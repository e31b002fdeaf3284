/*
 * Holds the sign-up form values in public fields and turns them into model requests, reporting
 * results through SignUpView. The captcha request must succeed before sendCode so that vid is set.
 * A successful sendCode starts the view's countdown, and a successful signUp toasts and closes the
 * screen. Checks are local: sendCode needs tel and image_code, and signUp compares the two
 * passwords.
 */
package com.velvefen.focus.ui.signUp

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.velvefen.focus.base.BasePresenter
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.network.HttpCallBack

class SignUpPresenter(view: SignUpView) : BasePresenter<SignUpView, SignUpModel>(view) {

    /**
     * These fields are set from outside; null and empty both count as missing in the
     * TextUtils.isEmpty checks.
     */
    var tel: String? = null
    var image_code: String? = null
    var tel_code: String? = null
    var password: String? = null
    var passwordRepeat: String? = null
    var promotion_code: String? = null

    /**
     * Set when getVerifyImage succeeds; until then it is empty, and the server refuses sendCode
     * with its message.
     */
    private var vid: String = ""

    override fun bindModel(): SignUpModel {
        return SignUpModel()
    }

    // 获取图形验证码
    fun getVerifyImage() {
        model?.getImageVerify(object : HttpCallBack<JSONObject>() {
            override fun onSuccess(res: JSONObject) {
                // vid is stored for the next sendCode, and image goes to the view as a base64
                // string.
                vid = res.getString("vid")
                view.showImageVerify(res.getString("image"))
            }
        })
    }

    fun sendCode() {
        if (TextUtils.isEmpty(tel)) {
            view.toast("请填写手机号")
            return
        }

        if (TextUtils.isEmpty(image_code)) {
            view.toast("请填写图片检验码")
            return
        }

        model?.sendCode(vid, image_code!!, tel!!, object : HttpCallBack<JSONObject>() {
            override fun onStart() {
                view.showProgressDialog()
            }

            override fun onFinish() {
                view.dismissProgressDialog()
            }

            override fun onSuccess(res: JSONObject) {
                view.toast("短信发送成功")
                view.countDown()
            }
        })
    }

    fun signUp() {
        // Only equality is checked here; whether the required fields are present is reported by
        // isFillInCompletely.
        if (password != passwordRepeat) {
            view.toast("两次输入的密码不一致")
            return
        }

        model?.signUp(tel!!, password!!, tel_code!!, promotion_code ?: "",
            object : HttpCallBack<List<EmptyData>>() {
                override fun onStart() {
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    view.dismissProgressDialog()
                }

                override fun onSuccess(res: List<EmptyData>) {
                    view.toast("注册成功")
                    view.finishActivity()
                }
            }
        )
    }

    /**
     * passwordRepeat and promotion_code are not required here; promotion_code falls back to empty
     * in signUp.
     */
    fun isFillInCompletely(): Boolean {
        return !TextUtils.isEmpty(tel) &&
                !TextUtils.isEmpty(image_code) &&
                !TextUtils.isEmpty(tel_code) &&
                !TextUtils.isEmpty(password)
    }
}
