/*
 * Change-password screen whose only handled interaction is the back button. Tapping it finishes
 * the activity through the activity's own View.OnClickListener.
 */
package com.velvefen.focus.ui.changePwd

import android.view.View
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.ChangePasswordActivityBinding

class ChangePasswordActivity : BaseActivityNoP<ChangePasswordActivityBinding>(), View.OnClickListener {
	override fun getViewBinding(): ChangePasswordActivityBinding {
		return ChangePasswordActivityBinding.inflate(layoutInflater)
	}

	override fun initView() {
		binding.btnBack.setOnClickListener(this)
	}

	override fun fetchData() {
	}

	override fun initVariables() {

	}

	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.btn_back -> finish()
		}
	}


}
