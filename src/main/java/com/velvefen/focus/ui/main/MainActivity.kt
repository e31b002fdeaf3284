/*
 * Shows one order list per status in a tabbed pager, with buttons for the user center, order
 * search and order creation. Network work goes through MainPresenter, which calls back through
 * MainView to set tab counts or rebuild the pages. fetchData builds the pages, loads the user,
 * starts push registration and schedules the promote dialog. onResume reloads the config, which
 * may rebuild the tabs, and each page change reloads the counts.
 */
package com.velvefen.focus.ui.main

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.jpush.android.api.JPushInterface
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivity
import com.velvefen.focus.databinding.MainActivityBinding
import com.velvefen.focus.global.GlobalVariables
import com.velvefen.focus.model.OrderStat
import com.velvefen.focus.storage.SharedPreferenceUtil
import com.velvefen.focus.ui.dialog.PromoteDialog
import com.velvefen.focus.ui.flutter.MyFlutterActivity
import com.velvefen.focus.ui.orderList.OrderListFragment
import com.velvefen.focus.ui.searchOrder.SearchOrderActivity
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class MainActivity : BaseActivity<MainActivityBinding, MainPresenter>(), View.OnClickListener, MainView {

    /** Holds the promote dialog's delayed show, which is dropped when the screen is destroyed. */
    private val handler = Handler()

    override fun getViewBinding() = MainActivityBinding.inflate(layoutInflater)

    override fun initView() {
        binding.btnMine.setOnClickListener(this)
        binding.btnSearch.setOnClickListener(this)
        binding.btnCreateOrder.setOnClickListener(this)
    }

    override fun initVariables() {
        presenter = MainPresenter(this)
        binding.pager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(position: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Every page change reloads the counts, which refreshes all tab titles, not only the
            // selected one.
            override fun onPageSelected(position: Int) {
                presenter.getStatusStat()
            }

        })
    }

    override fun fetchData() {
        setPageAdapter()
        presenter.getInfo()
        presenter.registerPush()
        // The promote dialog appears 2 seconds after the first load, on the main thread.
        handler.postDelayed({
            showPromoteDialog()
        }, 2000)
    }

    override fun requestPermission() {
        JPushInterface.requestPermission(this)
    }

    /**
     * The flag is stored as soon as the dialog is added, so later loads skip it.
     */
    private fun showPromoteDialog() {
        val promoteShown = SharedPreferenceUtil.getBoolean("promote_dialog", false)
        if (!promoteShown) {
            val promoteDialog = PromoteDialog()
            // Allowing state loss, a screen left within the 2 seconds shows it when it comes back.
            supportFragmentManager.beginTransaction().add(promoteDialog, null).commitAllowingStateLoss()
            SharedPreferenceUtil.putBoolean("promote_dialog", true)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.getConfig()
    }

    /**
     * Pending callbacks are cleared first, so the delayed dialog never runs on a destroyed screen.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Tabs are matched by title text, not index, because the abnormal tab may be absent and
     * positions shift. The title keeps its prefix, so later updates still match: "新订单(3)" contains
     * "新订单" and becomes "新订单(5)" when new is 5. A title that matches no case is left unchanged.
     */
    override fun updateOrderStat(orderStat: OrderStat) {
        val tabCount = binding.tabLayout.tabCount
        for (i in 0 until tabCount) {
            val textView = binding.tabLayout.getTitleView(i)
            when {
                textView.text.contains("新订单") -> {
                    textView.text = "新订单(${orderStat.new})"
                }
                textView.text.contains("待配送") -> {
                    textView.text = "待配送(${orderStat.wait_send})"
                }
                textView.text.contains("待接单") -> {
                    textView.text = "待接单(${orderStat.wait_get})"
                }
                textView.text.contains("配送中") -> {
                    textView.text = "配送中(${orderStat.sending})"
                }
                textView.text.contains("配送异常") -> {
                    textView.text = "配送异常(${orderStat.abnormal})"
                }
                textView.text.contains("催单") -> {
                    textView.text = "催单(${orderStat.urge})"
                }
                textView.text.contains("取消/退款") -> {
                    textView.text = "取消/退款(${orderStat.cancel})"
                }
                textView.text.contains("已完成") -> {
                    textView.text = "已完成(${orderStat.done})"
                }
            }
        }
    }

    /**
     * Rebuilds every page; each tab is an OrderListFragment whose arguments carry an int under
     * "status". It then asks for counts so the new titles get numbers.
     */
    override fun setPageAdapter() {
        val orderPages = FragmentPagerItems.with(this)
        orderPages.add("新订单", OrderListFragment::class.java, Bundle().apply {
            putInt("status", 1)
        })
        orderPages.add("待配送", OrderListFragment::class.java, Bundle().apply {
            putInt("status", 7)
        })
        orderPages.add("待接单", OrderListFragment::class.java, Bundle().apply {
            putInt("status", 2)
        })
        orderPages.add("配送中", OrderListFragment::class.java, Bundle().apply {
            putInt("status", 3)
        })
        // With no config loaded yet, the check fails and the abnormal tab is left out, giving
        // seven tabs instead of eight.
        if(GlobalVariables.config?.alone_show_abnormal == "1") {
            orderPages.add("配送异常", OrderListFragment::class.java, Bundle().apply {
                putInt("status", 4)
            })
        }
        orderPages.add("催单", OrderListFragment::class.java, Bundle().apply {
            putInt("status", 5)
        })
        orderPages.add("取消/退款", OrderListFragment::class.java, Bundle().apply {
            putInt("status", 6)
        })
        orderPages.add("已完成", OrderListFragment::class.java, Bundle().apply {
            putInt("status", 8)
        })
        binding.pager.adapter = OrderPagerItemAdapter(supportFragmentManager, orderPages.create())
        // Eight tabs at most, so seven offscreen pages keep every list alive while swiping.
        binding.pager.offscreenPageLimit = 7
        binding.tabLayout.setViewPager(binding.pager)
        presenter.getStatusStat()
    }

    override fun onClick(v: View?) {
        // The user center and order creation open the same Flutter activity, and the "module"
        // extra picks the page.
        when (v?.id) {
            R.id.btn_mine -> {
                startActivity(Intent(this, MyFlutterActivity::class.java)
                    .putExtra("module", "userCenterPage"))
            }
            R.id.btn_search -> {
                startActivity(Intent(this, SearchOrderActivity::class.java))
            }
            R.id.btn_create_order -> {
                startActivity(Intent(this, MyFlutterActivity::class.java)
                    .putExtra("module", "creatOrderPage"))
            }
        }
    }

    private var exitTime: Long = 0

    /**
     * Leaving takes two back presses within 2000 ms. With exitTime 0 the first press shows the
     * hint and is consumed. A second press 1500 ms later finishes the activity, but one 2500 ms
     * later shows the hint again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - exitTime > 2000) {
                toast("再按一次退出程序")
                exitTime = System.currentTimeMillis()
                return true
            } else {
                finish()
            }

        }

        return super.onKeyDown(keyCode, event)
    }
}
