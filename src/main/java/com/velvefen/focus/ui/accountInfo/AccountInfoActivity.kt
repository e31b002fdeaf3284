/*
 * Account info screen with a fixed title that opens TeamAccountActivity when the team-account row
 * is tapped. The activity is itself the click listener, and its fetchData and initVariables do
 * nothing.
 */
package com.velvefen.focus.ui.accountInfo

import android.content.Intent
import android.view.View
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.AccountInfoActivityBinding
import com.velvefen.focus.ui.teamAccount.TeamAccountActivity

class AccountInfoActivity : BaseActivityNoP<AccountInfoActivityBinding>(), View.OnClickListener {
	override fun getViewBinding(): AccountInfoActivityBinding {
		return AccountInfoActivityBinding.inflate(layoutInflater)
	}

	override fun fetchData() {

	}

	override fun initView() {
		binding.rlHead.tvTitle.text = "账户信息"
		binding.llTeamAccount.setOnClickListener(this)
	}

	override fun initVariables() {

	}

	/**
	 * Only the team-account row is registered, so any other id matches no branch and does nothing.
	 */
	override fun onClick(v: View?) {
		when (v?.id) {
			R.id.ll_team_account -> startActivity(Intent(this, TeamAccountActivity::class.java))
		}
	}

}
