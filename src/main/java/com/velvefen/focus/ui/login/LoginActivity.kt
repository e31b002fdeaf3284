/*
 * Runs the login screen. Edits to either field re-check whether the login button is enabled. A
 * button press sends the typed credentials through LoginPresenter, and a successful login opens
 * MainActivity and closes this screen. The agreements request starts from fetchData and comes back
 * through showAgreementDialog as a dialog. The presenter is created in initVariables, so that
 * method must run before fetchData or any button press uses presenter.
 */
package com.velvefen.focus.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivity
import com.velvefen.focus.databinding.LoginActivityBinding
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.model.Agreement
import com.velvefen.focus.ui.dialog.AgreementDialog
import com.velvefen.focus.ui.findPwd.FindPasswordActivity
import com.velvefen.focus.ui.main.MainActivity
import com.velvefen.focus.ui.signUp.SignUpActivity

/**
 * The activity is its own click listener, so all three buttons share one onClick that picks the
 * action by view id.
 */
class LoginActivity : BaseActivity<LoginActivityBinding, LoginPresenter>(), LoginView,
    View.OnClickListener {

    override fun getViewBinding(): LoginActivityBinding =
        LoginActivityBinding.inflate(layoutInflater)

    override fun initView() {
        binding.btnLogin.setOnClickListener(this)
        binding.btnSignUp.setOnClickListener(this)
        binding.btnFindPwd.setOnClickListener(this)

        // OEM "0" shows the login logo, any other OEM shows the launcher icon
        if (GlobalVariables.OEM == "0") {
            binding.ivIcon.setImageResource(R.drawable.login_logo)
        } else {
            binding.ivIcon.setImageResource(R.mipmap.ic_launcher)
        }
    }

    /**
     * fetchData and login both call presenter, so this assignment has to happen before either of
     * them.
     */
    override fun initVariables() {
        presenter = LoginPresenter(this)
        addListener()
    }

    override fun fetchData() {
        presenter.getPlatformProtocol()
    }

    /**
     * Both watchers call the same check after each edit, so the button state reflects both fields
     * after any change.
     */
    private fun addListener() {
        binding.etTel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkButtonState()
            }
        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                checkButtonState()
            }
        })
    }

    override fun showAgreementDialog(agreements: List<Agreement>) {
        val bundle = Bundle()
        // putParcelableArrayList only takes an ArrayList, so the list is cast rather than copied,
        // and the dialog reads it under the key "agreements".
        bundle.putParcelableArrayList("agreements", agreements as ArrayList<Agreement>)
        // The null tag shows the dialog without a fragment tag to look it up by later.
        AgreementDialog.newInstance(bundle)
            .show(supportFragmentManager, null)

    }

    /**
     * TextUtils.isEmpty checks only length, so whitespace counts as input: tel " " and password
     * "a" enable the button.
     */
    private fun checkButtonState() {
        binding.btnLogin.isEnabled = !TextUtils.isEmpty(binding.etTel.text.toString()) &&
                !TextUtils.isEmpty(binding.etPassword.text.toString())
    }

    private fun login() {
        // The tel and password are sent as typed, without trimming, next to three fixed string
        // fields.
        val params = mapOf(
            "tel" to binding.etTel.text.toString(),
            "password" to binding.etPassword.text.toString(),
            "source_type" to "1",
            "login_terminal" to "1",
            "login_from" to "2"
        )
        presenter.login(params)
    }

    override fun loginSuc() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
        // Finishing here takes the login screen off the back stack, so Back from MainActivity does
        // not return to it.
        finish()
    }

    override fun onClick(v: View?) {
        // For a null v, v?.id is null, so no branch matches and nothing happens.
        when (v?.id) {
            R.id.btn_login -> login()
            R.id.btn_sign_up -> {
                val intent = Intent(this, SignUpActivity::class.java)
                startActivity(intent)
            }

            R.id.btn_find_pwd -> {
                val intent = Intent(this, FindPasswordActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
