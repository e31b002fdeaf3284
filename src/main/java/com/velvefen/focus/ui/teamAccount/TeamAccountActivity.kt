/*
 * Screen on the no-presenter base that only inflates its binding and sets the head title to 团队账户;
 * variable setup and data fetching are left empty.
 */
package com.velvefen.focus.ui.teamAccount

import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.TeamAccountActivityBinding

class TeamAccountActivity : BaseActivityNoP<TeamAccountActivityBinding>() {

    override fun getViewBinding(): TeamAccountActivityBinding {
        return TeamAccountActivityBinding.inflate(layoutInflater)
    }

    override fun initVariables() {
    }

    override fun initView() {
        binding.rlHead.tvTitle.text = "团队账户"
    }

    override fun fetchData() {
    }
}
