/*
 * Drives the send-code label during the SMS cooldown. Each tick shows the remaining whole seconds
 * and makes a tap only toast the wait. Finishing restores the label and sends taps back to the
 * presenter's sendCode.
 */
package com.velvefen.focus.ui.signUp

import android.view.View
import android.widget.TextView

import com.velvefen.focus.utils.CountDownTimer

/**
 * 短信验证码倒计时
 */
internal class SignUpCountDownTimer(private val activity: SignUpActivity, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // 向上取整，不足1秒按1秒显示
        val second = Math.ceil(millisUntilFinished / 1000.0).toInt()
        if (second == 0) { // 剩余0秒时不更新
            return
        }

        activity.binding.tvSendCode.text = "${second}s"
        // The listener is replaced on each tick so the toast quotes the current count.
        activity.binding.tvSendCode.setOnClickListener { activity.toast("还需${second}秒才能发送短信验证码") }
    }

    override fun onFinish() {
        activity.binding.tvSendCode.text = "获取验证码"
        activity.binding.tvSendCode.setOnClickListener { activity.presenter.sendCode() }
    }
}
