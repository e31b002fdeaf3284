/*
 * Runs a password-reset screen whose fields push their text into FindPasswordPresenter on every
 * edit. After each edit the submit button is enabled only when presenter.isFillInCompletely()
 * returns true. The view callbacks showImageVerify and countDown show the captcha image and start
 * a 60-second resend lock. The lock swaps the send-code click listener each second and restores it
 * on finish. fetchData asks for the first captcha through presenter, so initVariables must have
 * created the presenter by then.
 */
package com.velvefen.focus.ui.findPwd

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivity
import com.velvefen.focus.databinding.FindPasswordActivityBinding
import com.velvefen.focus.image.Base64BitmapUtil
import com.velvefen.focus.utils.CountDownTimer
import kotlin.math.ceil

class FindPasswordActivity : BaseActivity<FindPasswordActivityBinding, FindPasswordPresenter>(), FindPasswordView,
    View.OnClickListener {

    /**
     * This is lateinit and only assigned in initVariables, so onDestroy throws
     * UninitializedPropertyAccessException if that never ran.
     */
    private lateinit var countDownTimer: CountDownTimer

    override fun getViewBinding(): FindPasswordActivityBinding {
        return FindPasswordActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.btnFindPwd.setOnClickListener(this)
        binding.ivVerifyImage.setOnClickListener(this)
    }

    override fun initVariables() {
        presenter = FindPasswordPresenter(this)

        addListener()
        binding.tvSendCode.setOnClickListener {
            presenter.sendCode()
        }
        // The timer runs 60,000 ms in 1,000 ms ticks, so the label counts from 60s down to 1s.
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up, as SignUpCountDownTimer does: 59,500 ms left gives 60.
                val seconds = ceil(millisUntilFinished / 1000.0).toInt()
                // With no time left the label keeps its previous value until onFinish resets it.
                if (seconds == 0) {
                    return
                }
                binding.tvSendCode.text = "${seconds}s"
                // Every tick replaces the listener, so a tap during the lock shows a toast with
                // the seconds left instead of sending a code. onFinish puts the sendCode listener
                // back.
                binding.tvSendCode.setOnClickListener {
                    toast("还需${seconds}秒才能发送短信验证码")
                }
            }

            override fun onFinish() {
                binding.tvSendCode.text = "获取验证码"
                binding.tvSendCode.setOnClickListener {
                    presenter.sendCode()
                }
            }
        }
    }

    override fun fetchData() {
        presenter.getVerifyImage()
    }

    private fun addListener() {
        binding.etTel.addTextChangedListener(InputWatcher(binding.etTel))
        binding.etImageCode.addTextChangedListener(InputWatcher(binding.etImageCode))
        binding.etTelCode.addTextChangedListener(InputWatcher(binding.etTelCode))
        binding.etPassword.addTextChangedListener(InputWatcher(binding.etPassword))
        binding.etPasswordRepeat.addTextChangedListener(InputWatcher(binding.etPasswordRepeat))
    }

    override fun showImageVerify(base64: String) {
        // The first 22 characters are cut off before Base64 decoding. A string shorter than 22
        // characters throws StringIndexOutOfBoundsException.
        binding.ivVerifyImage.setImageBitmap(Base64BitmapUtil.base64ToBitmap(base64.substring(22)))
    }

    override fun countDown() {
        countDownTimer.start()
    }

     private fun checkButtonState() {
        binding.btnFindPwd.isEnabled = presenter.isFillInCompletely()
    }

    /**
     * One watcher is attached to each input. The watched view's id picks which presenter property
     * receives the text, and null text is stored as null.
     */
    inner class InputWatcher(private val view: View): TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            when(view.id){
                R.id.et_tel -> {
                    presenter.tel = s?.toString()
                }
                R.id.et_password -> {
                    presenter.password = s?.toString()
                }
                R.id.et_password_repeat -> {
                    presenter.passwordRepeat = s?.toString()
                }
                R.id.et_image_code -> {
                    presenter.image_code = s?.toString()
                }
                R.id.et_tel_code -> {
                    presenter.tel_code = s?.toString()
                }
            }
            // This runs after every edit, so clearing any field disables the button again.
            checkButtonState()
        }
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.btn_back -> {
                finish()
            }
            R.id.iv_verify_image -> {
                presenter.getVerifyImage()
            }
            R.id.btn_find_pwd -> {
                presenter.findPassword()
            }
        }
    }


    override fun onDestroy() {
        // Cancelling stops pending ticks from writing to binding after the activity is gone.
        countDownTimer.cancel()
        super.onDestroy()
    }
}
