/*
 * Same shape as the team account screen: it inflates its own binding and sets the head title to
 * 团队信息, with nothing fetched.
 */
package com.velvefen.focus.ui.teamInfo

import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.TeamInfoActivityBinding

class TeamInfoActivity : BaseActivityNoP<TeamInfoActivityBinding>() {

    override fun getViewBinding(): TeamInfoActivityBinding {
        return TeamInfoActivityBinding.inflate(layoutInflater)
    }

    override fun initVariables() {
    }

    override fun initView() {
        binding.rlHead.tvTitle.text = "团队信息"
    }

    override fun fetchData() {
    }
}
