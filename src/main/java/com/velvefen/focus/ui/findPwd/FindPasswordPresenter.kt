/*
 * Drives the password-reset screen. getVerifyImage fetches an image check and keeps its vid.
 * sendCode submits vid, image_code and tel to request a text code, and findPassword submits tel,
 * password and tel_code. The view fills the public fields; sendCode and findPassword show a
 * progress dialog while their request runs and report back through toasts and view calls. Each
 * request is skipped silently when model is null.
 */
package com.velvefen.focus.ui.findPwd

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.velvefen.focus.base.BasePresenter
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.network.HttpCallBack

class FindPasswordPresenter(view: FindPasswordView) : BasePresenter<FindPasswordView, FindPasswordModel>(view) {
    /**
     * Set by a successful getVerifyImage; until then it is empty, and the server refuses the code
     * request with its message.
     */
    private var vid: String = ""
    var tel: String? = null
    var image_code: String? = null
    var tel_code: String? = null
    var password: String? = null
    var passwordRepeat: String? = null

    override fun bindModel(): FindPasswordModel = FindPasswordModel()

    fun getVerifyImage() {
        model?.getImageVerify(object : HttpCallBack<JSONObject>() {
            override fun onSuccess(res: JSONObject) {
                vid = res.getString("vid")
                view.showImageVerify(res.getString("image"))
            }
        })
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so these checks cover both cases before the !!
     * assertions below; vid is sent as stored, even if still empty.
     */
    fun sendCode() {
        // 校验手机号是否填写
        if (TextUtils.isEmpty(this.tel)) {
            view.toast("请填写手机号")
            return
        }

        // 校验图形验证码
        if (TextUtils.isEmpty(this.image_code)) {
            view.toast("请填写图片检验码")
            return
        }

        // 发送请求
        model?.sendCode(vid,
            image_code!!,
            tel!!,
            object : HttpCallBack<JSONObject>() {
                override fun onStart() {
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    view.dismissProgressDialog()
                }

                // countDown starts only from onSuccess.
                override fun onSuccess(res: JSONObject) {
                    view.toast("短信发送成功")
                    view.countDown()
                }
            })
    }

    fun findPassword() {
        // 判断两次密码输入是否一致
        if (password != passwordRepeat) {
            view.toast("两次输入的密码不一致")
            return
        }

        model?.findPassword(tel!!,
            password!!,
            tel_code!!,
            object : HttpCallBack<List<EmptyData>>() {
                override fun onStart() {
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    view.dismissProgressDialog()
                }

                override fun onSuccess(res: List<EmptyData>) {
                    view.toast("重置密码成功")
                    view.finishActivity()
                }

            })
    }

    /**
     * True only when all five fields are non-null and non-empty; for example, tel set but
     * passwordRepeat "" gives false.
     */
    fun isFillInCompletely(): Boolean {
        if (!TextUtils.isEmpty(tel)
            && !TextUtils.isEmpty(image_code)
            && !TextUtils.isEmpty(tel_code)
            && !TextUtils.isEmpty(password)
            && !TextUtils.isEmpty(passwordRepeat)) {
            return true
        }
        return false
    }
}
