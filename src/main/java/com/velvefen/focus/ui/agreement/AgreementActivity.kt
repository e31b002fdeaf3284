/*
 * Shows a title and body taken from the launching intent's "title" and "content" extras. The
 * status bar uses dark font on the main color, and the navigation bar is white with dark icons.
 */
package com.velvefen.focus.ui.agreement

import com.gyf.immersionbar.ImmersionBar
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.AgreementActivityBinding

class AgreementActivity : BaseActivityNoP<AgreementActivityBinding>() {
	override fun getViewBinding(): AgreementActivityBinding {
		return AgreementActivityBinding.inflate(layoutInflater)
	}

	override fun initView() {
		ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.main).navigationBarDarkIcon(true).navigationBarColor(R.color.white).fitsSystemWindows(true).init()
	}

	override fun fetchData() {
	}

	override fun initVariables() {
		// A missing extra yields null, which leaves that text view empty.
		binding.tvTitle.text = intent.getStringExtra("title")
		binding.tvContent.text = intent.getStringExtra("content")
	}
}
