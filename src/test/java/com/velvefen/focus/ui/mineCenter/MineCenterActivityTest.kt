/*
 * Tests the mine-center screen with a saved user. savedUser logs in, fetches the user through the
 * app's API and writes it both to GlobalVariables and to the "user" preference before the activity
 * is built. One test follows every entry to its screen, and the other checks a short phone number
 * and leaving by the back key. Both end in leavesSlidingDown.
 */
package com.velvefen.focus.ui.mineCenter

import android.view.KeyEvent
import com.google.gson.Gson
import com.velvefen.focus.R
import com.velvefen.focus.TestSupport
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.model.User
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.storage.SharedPreferenceUtil
import com.velvefen.focus.ui.accountInfo.AccountInfoActivity
import com.velvefen.focus.ui.changePwd.ChangePasswordActivity
import com.velvefen.focus.ui.dataStatistics.DataStatisticsActivity
import com.velvefen.focus.ui.mineInfo.MineInfoActivity
import com.velvefen.focus.ui.teamAccount.TeamAccountActivity
import com.velvefen.focus.ui.teamInfo.TeamInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MineCenterActivityTest {

    /** Logs in, loads the user through the app's getInfo and saves it as MainPresenter does; [tel] replaces its phone. */
    private fun savedUser(tel: String? = null): User {
        TestSupport.login()
        val real = RetrofitWrap.getApi().getInfo().blockingFirst()
        // A given tel is swapped in with copy, so the rest of the fetched user stays as the server
        // sent it.
        val user = if (tel == null) real else real.copy(tel = tel)
        GlobalVariables.user = user
        // Both copies are set, so the screen sees the same user whichever one it reads.
        SharedPreferenceUtil.putString("user", Gson().toJson(user))
        return user
    }

    private fun leavesSlidingDown(mine: MineCenterActivity) {
        // Leaving must finish the activity and record no_anim as the entering animation and
        // bottom_out as the exiting one.
        assertTrue(mine.isFinishing)
        assertEquals(R.anim.no_anim, shadowOf(mine).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.bottom_out, shadowOf(mine).pendingTransitionExitAnimationResourceId)
    }

    /** J22: the saved user and version; avatar → 个人中心 (修改密码, 团队信息); 账户信息 → 团队账户; 数据统计; back button slides down. */
    @Test
    fun mineCenterShowsTheUserAndOpensEveryScreen() {
        val user = savedUser()
        val mine = Robolectric.buildActivity(MineCenterActivity::class.java).setup().get()
        val b = mine.binding
        // The phone 13800138000 keeps its first 3 and last 4 digits with four asterisks between,
        // giving 138****8000.
        assertEquals("138****8000", b.tvTel.text.toString())
        assertEquals(user.contact_name, b.tvName.text.toString())
        // The expected version text is written here, so a new version name means changing this
        // expectation.
        assertEquals("版本号：v1.9.2", b.tvVersion.text.toString())

        b.ivAvatar.performClick()
        // Each follow opens the screen that the last click started. The info screen stays open, so
        // its team row can still be clicked after the password screen closes.
        val info = TestSupport.follow(MineInfoActivity::class.java).get()
        assertEquals("个人中心", info.binding.rlHead.tvTitle.text.toString())
        info.binding.llChangePassword.performClick()
        val pwd = TestSupport.follow(ChangePasswordActivity::class.java).get()
        // The password screen's back button finishes only that screen.
        pwd.binding.btnBack.performClick()
        assertTrue(pwd.isFinishing)
        info.binding.llTeamInfo.performClick()
        assertEquals("团队信息", TestSupport.follow(TeamInfoActivity::class.java).get().binding.rlHead.tvTitle.text.toString())

        // The earlier screens were never finished, so the mine-center binding still takes clicks
        // for its other rows.
        b.llAccountInfo.performClick()
        val account = TestSupport.follow(AccountInfoActivity::class.java).get()
        assertEquals("账户信息", account.binding.rlHead.tvTitle.text.toString())
        account.binding.llTeamAccount.performClick()
        assertEquals("团队账户", TestSupport.follow(TeamAccountActivity::class.java).get().binding.rlHead.tvTitle.text.toString())

        b.llDataStatistics.performClick()
        assertEquals("数据统计", TestSupport.follow(DataStatisticsActivity::class.java).get().binding.rlHead.tvTitle.text.toString())

        b.btnBack.performClick()
        leavesSlidingDown(mine)
    }

    /** A phone too short to mask is shown as it is; the back key leaves with the same slide-down. */
    @Test
    fun shortPhoneUnmaskedAndBackKeySlidesDown() {
        // 10086 has five digits, too few to keep three in front and four at the end around the
        // mask, so it is shown unchanged.
        savedUser("10086")
        val mine = Robolectric.buildActivity(MineCenterActivity::class.java).setup().get()
        assertEquals("10086", mine.binding.tvTel.text.toString())
        // A full key press, down then up, is sent, and the screen must leave with the same
        // transition as the back button.
        mine.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        mine.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        leavesSlidingDown(mine)
    }
}
