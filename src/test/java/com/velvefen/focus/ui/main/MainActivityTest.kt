package com.velvefen.focus.ui.main

import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.velvefen.focus.TestSupport
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.storage.SharedPreferenceUtil
import com.velvefen.focus.ui.dialog.PromoteDialog
import com.velvefen.focus.ui.flutter.MyFlutterActivity
import com.velvefen.focus.ui.searchOrder.SearchOrderActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J7: the main screen after login, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun open(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun titles(a: MainActivity) = (0 until a.binding.tabLayout.tabCount).map { a.binding.tabLayout.getTitleView(it).text.toString() }

    /** The activity started last is [type], with these "module" and "page" extras when given. */
    private fun started(type: Class<*>, module: String? = null, page: String? = null) =
        TestSupport.started(type).run { assertEquals(listOf(module, page), listOf(getStringExtra("module"), getStringExtra("page"))) }

    /** User and config load; the config's 配送异常 tab is added; every title carries its count, fetched again on a tab switch. */
    @Test
    fun tabsCarryCountsAfterUserAndConfigLoad() {
        TestSupport.login()
        GlobalVariables.config = null // as on a first start: statics outlive Robolectric's application per test
        val a = open()
        TestSupport.idleUntil("the counts on the rebuilt tabs") { titles(a).size == 8 && titles(a).all { it.endsWith(")") } }
        val names = listOf("新订单", "待配送", "待接单", "配送中", "配送异常", "催单", "取消/退款", "已完成")
        assertEquals(names, titles(a).map { it.substringBefore("(") })
        assertTrue(titles(a).toString(), titles(a).all { it.matches(Regex(".+\\(\\d+\\)")) })
        assertEquals("1", GlobalVariables.config!!.alone_show_abnormal)
        TestSupport.idleUntil("the user") { SharedPreferenceUtil.getString("user").contains("\"tel\":\"13800138000\"") }

        a.binding.tabLayout.getTitleView(0).text = "新订单"
        (a.binding.tabLayout.getTitleView(3).parent as View).performClick()
        assertEquals(3, a.binding.pager.currentItem)
        TestSupport.idleUntil("the counts after a tab switch") { titles(a)[0].matches(Regex("新订单\\(\\d+\\)")) }
    }

    /**
     * Search, mine and create order; the promote dialog once, 2 s after the first load, shown on coming back
     * when the screen was left before; back twice within 2 s leaves.
     */
    @Test
    fun buttonsPromoteDialogAndBackTwice() {
        TestSupport.login()
        val ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = ctl.get()
        a.binding.btnSearch.performClick()
        started(SearchOrderActivity::class.java)
        a.binding.btnMine.performClick()
        started(MyFlutterActivity::class.java, "userCenterPage")
        a.binding.btnCreateOrder.performClick()
        started(MyFlutterActivity::class.java, "creatOrderPage")

        ctl.pause().stop() // left at once: its state is saved
        looper.idleFor(Duration.ofSeconds(2))
        ctl.restart().start().resume()
        val dialog = a.supportFragmentManager.fragments.filterIsInstance<PromoteDialog>().single()
        looper.idle()
        assertEquals("the promote dialog's width", 300 * a.resources.displayMetrics.density, dialog.binding.root.width.toFloat())
        dialog.binding.btnJump.performClick()
        started(MyFlutterActivity::class.java, "userCenterPage", "underwritingCommissionPage")
        looper.idle()
        assertFalse(dialog.isAdded)
        val again = open()
        looper.idleFor(Duration.ofSeconds(3))
        assertTrue(again.supportFragmentManager.fragments.none { it is PromoteDialog })

        // One press only warns; a second within 2 s leaves.
        val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
        again.dispatchKeyEvent(back)
        TestSupport.toast("再按一次退出程序")
        Thread.sleep(2100)
        again.dispatchKeyEvent(back)
        assertFalse(again.isFinishing)
        again.dispatchKeyEvent(back)
        assertTrue(again.isFinishing)
    }
}
