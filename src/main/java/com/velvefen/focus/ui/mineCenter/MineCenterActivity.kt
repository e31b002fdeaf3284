/*
 * Shows the user's masked phone number, contact name and the app version, and routes taps on back,
 * avatar, account info and data statistics. User data is read from GlobalVariables.user when
 * fetchData runs. Both the back button and the system back key close the screen through
 * finishWithAnim, so it always leaves with the same animation.
 */
package com.velvefen.focus.ui.mineCenter

import android.content.Intent
import android.view.View

import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.MineCenterActivityBinding
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.ui.accountInfo.AccountInfoActivity
import com.velvefen.focus.ui.dataStatistics.DataStatisticsActivity
import com.velvefen.focus.ui.mineInfo.MineInfoActivity
import com.velvefen.focus.utils.CommonUtils

class MineCenterActivity : BaseActivityNoP<MineCenterActivityBinding>(),
    View.OnClickListener {

    override fun getViewBinding(): MineCenterActivityBinding {
        return MineCenterActivityBinding.inflate(layoutInflater)
    }

    override fun initVariables() {

    }

    override fun initView() {
        binding.btnBack.setOnClickListener(this)
        binding.ivAvatar.setOnClickListener(this)
        binding.llAccountInfo.setOnClickListener(this)
        binding.llDataStatistics.setOnClickListener(this)
        binding.tvVersion.text = "版本号：v${CommonUtils.getVerName()}"
    }


    override fun fetchData() {
        loadUserInfo()
    }


    private fun loadUserInfo() {
        try {
            // Keeps the first three and the characters from index 7 on, so "12345678901" becomes
            // "123****8901".
            binding.tvTel.text =
                "${GlobalVariables.user?.tel?.substring(0, 3)}****${GlobalVariables.user?.tel?.substring(7)}"
        } catch (e: Exception) {
            // substring throws when the number has fewer than seven characters, so short numbers
            // are shown unmasked instead.
            binding.tvTel.text = GlobalVariables.user?.tel
        }

        binding.tvName.text = GlobalVariables.user?.contact_name
    }

    override fun onBackPressed() {
        // Routed through the same animated close as the on-screen back button.
        finishWithAnim()
    }

    private fun finishWithAnim() {
        finish()
        // Called right after finish so it applies to this closing transition: the revealed screen
        // uses no_anim and this one leaves with bottom_out.
        overridePendingTransition(
            R.anim.no_anim,
            R.anim.bottom_out
        )
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch and does nothing.
        when (v?.id) {
            //返回按钮
            R.id.btn_back -> {
                finishWithAnim()
            }
            //头像
            R.id.iv_avatar -> {
                startActivity(Intent(this, MineInfoActivity::class.java))
            }
            R.id.ll_account_info -> {
                startActivity(Intent(this, AccountInfoActivity::class.java))
            }
            R.id.ll_data_statistics -> {
                startActivity(Intent(this, DataStatisticsActivity::class.java))
            }
        }
    }
}
