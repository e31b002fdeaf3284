/*
 * Personal-center screen that sets its header title and opens the change-password or team-info
 * screen from two rows. It loads no data, so initVariables and fetchData are empty.
 */
package com.velvefen.focus.ui.mineInfo

import android.content.Intent
import android.view.View

import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivityNoP
import com.velvefen.focus.databinding.MineInfoActivityBinding
import com.velvefen.focus.ui.changePwd.ChangePasswordActivity
import com.velvefen.focus.ui.teamInfo.TeamInfoActivity

class MineInfoActivity :BaseActivityNoP<MineInfoActivityBinding>(), View.OnClickListener{

    override fun getViewBinding(): MineInfoActivityBinding {
      return MineInfoActivityBinding.inflate(layoutInflater)
    }


    override  fun initView(){
        binding.rlHead.tvTitle.text = "个人中心"

        binding.llChangePassword.setOnClickListener(this)
        binding.llTeamInfo.setOnClickListener(this)


    }

    override  fun initVariables(){

    }

    override  fun fetchData(){
    }

    override fun onClick(v: View?) {
        // Each branch starts a new activity on top of this one, which stays in the back stack to
        // return to.
        when(v?.id){
            R.id.ll_change_password->{
                val intent = Intent(this, ChangePasswordActivity::class.java)
                startActivity(intent)
            }
            R.id.ll_team_info->{
                val intent = Intent(this, TeamInfoActivity::class.java)
                startActivity(intent)
            }
        }
    }


}
