/*
 * Runs a sign-up screen that copies each edit in six input fields into SignUpPresenter and
 * re-enables the sign-up button from the presenter's completeness check. Button taps and the
 * send-code link go to the presenter, which answers through showImageVerify and countDown.
 * fetchData requests a verification image and builds the agreement line, whose two clickable
 * titles open AgreementActivity with text loaded in the background. The presenter must exist
 * before any watcher or click handler runs, so initVariables creates it first.
 */
package com.velvefen.focus.ui.signUp

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivity
import com.velvefen.focus.databinding.SignUpActivityBinding
import com.velvefen.focus.image.Base64BitmapUtil
import com.velvefen.focus.model.Agreement
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.ui.agreement.AgreementActivity
import com.velvefen.focus.ui.login.LoginModel
import com.velvefen.focus.utils.CountDownTimer

class SignUpActivity : BaseActivity<SignUpActivityBinding, SignUpPresenter>(),SignUpView,
    View.OnClickListener {

    // Empty until the platform agreements arrive.
    private var userAgreementContent:String = ""
    private var privacyAgreementContent:String = ""

    /**
     * Set in initVariables; countDown or onDestroy reached before that would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var countDownTimer: CountDownTimer

    override fun getViewBinding(): SignUpActivityBinding = SignUpActivityBinding.inflate(layoutInflater)

    override fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.btnSignUp.setOnClickListener(this)
        binding.ivVerifyImage.setOnClickListener(this)
    }

    override fun initVariables() {
        // Assigned before addListener so every watcher and click handler that reads presenter
        // finds it set.
        this.presenter = SignUpPresenter(this)
        addListener()

        binding.tvSendCode.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                presenter.sendCode()
            }
        })
        // countDown starts this timer and onDestroy cancels it.
        countDownTimer = SignUpCountDownTimer(this,60000,1000)
    }

    override fun fetchData() {
        presenter.getVerifyImage()
        setAgreement()
    }

    private fun setAgreement() {
        // The contents come from the platform agreements, category "1" user and "2" privacy.
        LoginModel().getPlatformProtocol(object : HttpCallBack<List<Agreement>>() {
            override fun onSuccess(res: List<Agreement>) {
                userAgreementContent = res.firstOrNull { it.category == "1" }?.content.orEmpty()
                privacyAgreementContent = res.firstOrNull { it.category == "2" }?.content.orEmpty()
            }
        })
        // Each bracketed title appears once, so lastIndexOf finds its start: 《用户协议》 spans
        // characters 15 to 21 and 《隐私协议》 spans 22 to 28 of this 28-character text. If a title were
        // removed, lastIndexOf would return -1 and setSpan would throw.
        val originalText = "注册即代表你已同意聚合配送商户《用户协议》和《隐私协议》"
        val ssb = SpannableString(originalText)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@SignUpActivity, AgreementActivity::class.java)
                intent.putExtra("title","用户协议")
                intent.putExtra("content", userAgreementContent)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#338FFF")  // 设置文本颜色
                ds.isUnderlineText = true  // 添加下划线
                ds.clearShadowLayer()  // 清除阴影效果
            }
        }, originalText.lastIndexOf("《用户协议》"), originalText.lastIndexOf("《用户协议》")+"《用户协议》".length,  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent(this@SignUpActivity,AgreementActivity::class.java)
                intent.putExtra("title","隐私协议")
                intent.putExtra("content",privacyAgreementContent)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#338FFF")  // 设置文本颜色
                ds.isUnderlineText = true  // 添加下划线
                ds.clearShadowLayer()  // 清除阴影效果
            }
        }, originalText.lastIndexOf("《隐私协议》"), originalText.lastIndexOf("《隐私协议》")+"《隐私协议》".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod the ClickableSpan onClick handlers never receive taps.
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.setHighlightColor(Color.TRANSPARENT) // 移除点击后的高亮效果
        binding.tvAgreement.text = ssb
    }

    private fun addListener() {
        // Each watcher keeps its own field so afterTextChanged can tell by view id which presenter
        // property to update.
        binding.etTel.addTextChangedListener(InputWatcher(binding.etTel))
        binding.etImageCode.addTextChangedListener(InputWatcher(binding.etImageCode))
        binding.etTelCode.addTextChangedListener(InputWatcher(binding.etTelCode))
        binding.etPassword.addTextChangedListener(InputWatcher(binding.etPassword))
        binding.etPromotionCode.addTextChangedListener(InputWatcher(binding.etPromotionCode))
        binding.etPasswordRepeat.addTextChangedListener(InputWatcher(binding.etPasswordRepeat))
    }

    private fun checkButtonState() {
        // Runs after every edit; until the first edit, the button keeps the state the layout gives
        // it.
        binding.btnSignUp.isEnabled = presenter.isFillInCompletely()
    }


    /**
     * Inner so it can reach the activity's presenter and checkButtonState.
     */
    inner class InputWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A null Editable stores null in the presenter; an id not listed changes nothing, but
            // the button state is still rechecked.
            when (view.id) {
                R.id.et_tel -> presenter.tel = s?.toString()
                R.id.et_image_code -> presenter.image_code = s?.toString()
                R.id.et_tel_code -> presenter.tel_code = s?.toString()
                R.id.et_password -> presenter.password = s?.toString()
                R.id.et_password_repeat -> presenter.passwordRepeat = s?.toString()
                R.id.et_promotion_code -> presenter.promotion_code = s?.toString()
            }
            checkButtonState()
        }
    }

    override fun showImageVerify(base64: String) {
        // Decoding starts at character 22, so a string shorter than 22 characters throws
        // StringIndexOutOfBoundsException.
        binding.ivVerifyImage.setImageBitmap(Base64BitmapUtil.base64ToBitmap(base64.substring(22)))
    }

    override fun countDown() {
        countDownTimer.start()
    }

    /**
     * tvSendCode is not handled here because it has its own listener; tapping the verification
     * image requests a fresh one.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_back -> finish()
            R.id.btn_sign_up -> presenter.signUp()
            R.id.iv_verify_image -> presenter.getVerifyImage()
        }
    }

    override fun onDestroy() {
        // 在 Activity 销毁时取消倒计时
        countDownTimer.cancel()
        super.onDestroy()
    }
}
