/*
 * Drives the main screen's order tabs under Robolectric against the backend. tab() logs in and
 * builds MainActivity on its first call in a test. It then taps a tab by its title prefix and
 * returns that page's OrderListFragment once the page has loaded. Rows are read through
 * OrderItemBinding after at() lays out the wanted position, and orders are told apart by their
 * mark text, so a test can follow one order as actions move it between tabs. reloaded and movedTo
 * tie each action to its toast and the reload after it, and statusDialog reads a row's status
 * dialog and closes it.
 */
package com.velvefen.focus.ui.orderList

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velvefen.focus.TestSupport
import com.velvefen.focus.databinding.OrderItemBinding
import com.velvefen.focus.model.Order
import com.velvefen.focus.ui.customerPoint.CustomerPointActivity
import com.velvefen.focus.ui.dialog.CancelDeliveryDialog
import com.velvefen.focus.ui.main.MainActivity
import com.velvefen.focus.ui.main.OrderPagerItemAdapter
import com.velvefen.focus.ui.orderDetail.OrderDetailActivity
import com.velvefen.focus.ui.sendOrder.SendOrderActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J8: the main screen's order lists against the stand-in; orders are picked by their current state. */
@RunWith(RobolectricTestRunner::class)
class OrderListFragmentTest {
    /**
     * Set by the first tab() call and reused by later calls within the same test.
     */
    private lateinit var main: MainActivity
    /**
     * A getter, so each use wraps the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /** Logged in, on the main screen, taps the tab whose title starts with [title] and waits for its list. */
    private fun tab(title: String): OrderListFragment {
        if (!this::main.isInitialized) {
            TestSupport.login()
            main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Waits for all eight tabs, so the title lookup below finds every title.
            TestSupport.idleUntil("the tabs") { main.binding.tabLayout.tabCount == 8 }
        }
        val tabs = main.binding.tabLayout
        // Matched by prefix, because titles carry a count after the name; the done tab's title is
        // parsed for its total.
        val i = (0 until tabs.tabCount).first { tabs.getTitleView(it).text.startsWith(title) }
        (tabs.getTitleView(i).parent as View).performClick()
        val f = (main.binding.pager.adapter as OrderPagerItemAdapter).getPage(i) as OrderListFragment
        // itemCount also counts a footer, so this waits only for the load to end with something in
        // the adapter.
        TestSupport.idleUntil(title) { !f.binding.refreshLayout.isRefreshing && f.binding.recyclerView.adapter!!.itemCount > 0 }
        return f
    }

    /** Scrolls the list to [i] and lays it out; returns the row there. */
    private fun at(f: OrderListFragment, i: Int): View {
        val rv = f.binding.recyclerView
        rv.scrollToPosition(i)
        // Measured again at its current size, so only rows that fit are laid out; the row at i is
        // then found by its adapter position.
        rv.measure(MeasureSpec.makeMeasureSpec(rv.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(rv.height, MeasureSpec.EXACTLY))
        rv.layout(rv.left, rv.top, rv.right, rv.bottom)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Binds the row at each order position in turn and stops at the first one pick accepts, or
     * returns null when none does. Rows are recycled, so a returned binding shows its order only
     * until the list scrolls again.
     */
    private fun row(f: OrderListFragment, pick: (OrderItemBinding) -> Boolean = { true }): OrderItemBinding? =
        (0 until orders(f)).asSequence().map { OrderItemBinding.bind(at(f, it)) }.firstOrNull(pick)

    /**
     * Leaves out items of view type -1. The footer is read separately at the last position, and a
     * first page is expected to count 15 orders.
     */
    private fun orders(f: OrderListFragment) = f.binding.recyclerView.adapter!!.run { (0 until itemCount).count { getItemViewType(it) != -1 } }

    /**
     * The mark is what identifies an order across tabs and reloads.
     */
    private fun OrderItemBinding.mark() = tvMark.text.toString()


    /** A finger moving slowly (no fling) over [v] from y [from] to y [to]. */
    private fun drag(v: View, from: Float, to: Float) {
        // Events are spaced 500 ms apart: down at t, moves at t+500 and t+1000, up at t+1500. This
        // is slow enough that the release carries no fling.
        val t = SystemClock.uptimeMillis()
        // The midpoint move splits the drag into two steps.
        listOf(MotionEvent.ACTION_DOWN to from, MotionEvent.ACTION_MOVE to (from + to) / 2, MotionEvent.ACTION_MOVE to to, MotionEvent.ACTION_UP to to)
            .forEachIndexed { i, (action, y) -> v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500L * i, action, v.width / 2f, y, 0)) }
    }

    /** The footer's text, after a scroll from the top to the end of the list when [scroll]. */
    private fun footer(f: OrderListFragment, scroll: Boolean = false): String {
        val last = f.binding.recyclerView.adapter!!.itemCount - 1
        if (scroll) {
            // Lays out the top and then the row before the footer, so the drag starts with the end
            // of the list on screen.
            at(f, 0)
            at(f, last - 1)
            // Dragging from near the bottom to y -3000 pulls past the end of the list, which is
            // what starts loading the next page.
            drag(f.binding.recyclerView, f.binding.recyclerView.height - 10f, -3000f)
        }
        return TestSupport.texts(at(f, last)).joinToString()
    }


    private fun reloaded(f: OrderListFragment, toast: String) {
        // Waits for both the toast and the end of the refresh. The reset keeps the next wait from
        // matching this toast.
        TestSupport.idleUntil(toast) { ShadowToast.getTextOfLatestToast() == toast && !f.binding.refreshLayout.isRefreshing }
        ShadowToast.reset()
    }

    /** After [toast] and the reload, the order [mark] has left this list; returns its row in [tab]. */
    private fun movedTo(f: OrderListFragment, toast: String, mark: String, tab: String): OrderItemBinding {
        reloaded(f, toast)
        // Searched after the reload, so only the current rows are checked for the mark.
        assertNull(row(f) { it.mark() == mark })
        // The order must be found in the target tab; !! fails the test when it is not.
        return row(tab(tab)) { it.mark() == mark }!!
    }

    /** Taps the status row; returns the dialog's lines, then closes it. */
    private fun statusDialog(f: OrderListFragment, r: OrderItemBinding): List<String> {
        r.llOrderStatus.performClick()
        TestSupport.idleUntil("the status dialog") { f.childFragmentManager.fragments.any { it is OrderListStatusDialog } }
        // Idles once more so the dialog's list has bound its rows before they are read.
        looper.idle()
        val d = f.childFragmentManager.fragments.filterIsInstance<OrderListStatusDialog>().single()
        // Closed before returning, so a later statusDialog call finds a single dialog, as single()
        // requires.
        return TestSupport.texts(d.binding.recyclerView).also { d.binding.btnCancel.performClick(); looper.idle() }
    }

    /** Done rows and their notes, a tap opening one note only; pages of 15 with the load-more footer to the end; pull to refresh reloads page 1. */
    @Test
    fun doneTabPagesToTheEndAndRefreshes() {
        val f = tab("已完成")
        // The total is the first number in the title of tab index 7.
        val total = Regex("\\d+").find(main.binding.tabLayout.getTitleView(7).text)!!.value.toInt()
        assertEquals(15, orders(f))
        val done = row(f) { it.llOrderNote.visibility == View.VISIBLE }!!
        assertEquals(listOf("送达", View.GONE, View.GONE), listOf(done.tvTimeStatus.text, done.llButtons.visibility, done.llOrderStatus.visibility))
        done.llOrderNote.performClick()
        assertEquals("收起", done.tvOrderNoteExpand.text)
        looper.idleFor(Duration.ofSeconds(2))
        done.llOrderNote.performClick()
        assertEquals("展开", done.tvOrderNoteExpand.text)
        looper.idleFor(Duration.ofSeconds(2))
        // A pick that never matches walks every row, scrolling the list so that rows are bound
        // again to other orders.
        row(f) { false } // every row in turn: the rows are bound again to other orders
        row(f) { it.llOrderNote.visibility == View.VISIBLE }!!.llOrderNote.performClick()
        // After the walk exactly one row reads 收起, so the expanded note belongs to its order and
        // not to a recycled view.
        assertEquals(listOf("收起"), (0 until orders(f)).map { OrderItemBinding.bind(at(f, it)).tvOrderNoteExpand.text }.filter { it == "收起" })

        assertEquals("上拉加载更多", footer(f))
        // The scroll starts the next page, and the footer reads 正在加载... while it loads.
        assertEquals("正在加载...", footer(f, true))
        TestSupport.idleUntil("the second page") { orders(f) == total }
        assertEquals("上拉加载更多", footer(f))
        TestSupport.idleUntil("the end of the list") { footer(f, true) == "没有更多了" }
        assertEquals(total, orders(f))
        // The spinner calls its listener once settled, an animation Robolectric does not run.
        drag(at(f, 0).parent as View, 10f, 400f)
        assertTrue(f.binding.refreshLayout.isRefreshing)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(f.binding.refreshLayout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refresh reloads page 1 only, so the count falls back to 15 orders.
        TestSupport.idleUntil("the refresh") { orders(f) == 15 && !f.binding.refreshLayout.isRefreshing }
    }

    /** A new order: detail, phone, route (none without coordinates); 确认接单 moves it to 待配送, whose 配送下单 sends it. */
    @Test
    fun newOrderIsConfirmedAndSent() {
        val f = tab("新订单")
        val r = row(f)!!
        val mark = r.mark()
        assertEquals(listOf("下单", "确认接单", View.GONE, View.GONE, View.VISIBLE),
            listOf(r.tvTimeStatus.text, r.btnMain.text, r.btnMainStroke.visibility, r.llOrderStatus.visibility, r.tvOverTime.visibility))
        r.btnNavigationEnd.performClick()
        val order = TestSupport.started(CustomerPointActivity::class.java).getParcelableExtra<Order>("order")!!
        assertEquals(mark, order.order_mark)
        r.root.performClick()
        assertEquals(order.order_id, TestSupport.started(OrderDetailActivity::class.java).getStringExtra("order_id"))
        r.tvTel.performClick()
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_DIAL, "tel:" + order.customer_tel), listOf(dial.action, dial.data.toString()))
        // onNaviEnd is called directly with a copy lacking customer_tag, which gives the
        // missing-coordinates toast.
        f.onNaviEnd(order.copy(customer_tag = ""))
        TestSupport.toast("地址坐标缺失，无法规划路线")

        r.btnMain.performClick()
        // Accepting moves the order out of 新订单 and into 待配送.
        val w = movedTo(f, "接单成功", mark, "待配送")
        assertEquals(listOf("已接单", "配送下单", View.GONE), listOf(w.tvOrderStatus.text, w.btnMain.text, w.btnMainStroke.visibility))
        w.btnMain.performClick()
        assertEquals(order.order_id, TestSupport.started(SendOrderActivity::class.java).getParcelableExtra<Order>("order")!!.order_id)
    }

    /** A waiting order: dispatch lines, 再次配送, and the cancel-delivery dialog (none picked, then 全选). */
    @Test
    fun waitingOrderDeliveriesAreCancelledFromTheDialog() {
        val f = tab("待接单")
        val r = row(f)!!
        val mark = r.mark()
        assertEquals(listOf("发单", "发往配送", "取消配送", "再次配送"), listOf(r.tvTimeStatus.text, r.tvOrderStatus.text, r.btnMainStroke.text, r.btnMain.text))
        val lines = statusDialog(f, r)
        // The first line holds the channel and the send count; the second reads 待抢单.
        assertTrue(lines.toString(), lines[0].matches(Regex(".+ - 第\\d+次发单")) && lines[1] == "待抢单")
        r.btnMain.performClick()
        TestSupport.started(SendOrderActivity::class.java)

        r.btnMainStroke.performClick()
        looper.idle()
        val d = f.childFragmentManager.fragments.filterIsInstance<CancelDeliveryDialog>().single()
        val channel = d.binding.recyclerView.getChildAt(0)
        // A second tap on the first channel deselects it, so the confirm below has nothing picked.
        channel.performClick()
        channel.performClick()
        d.binding.btnConfirm.performClick()
        TestSupport.toast("请选择配送渠道")
        // The dialog stays open after the error toast.
        assertTrue(d.dialog?.isShowing == true)
        // 全选 picks every channel, and the confirm then cancels them.
        d.binding.btnSelectAll.performClick()
        d.binding.btnConfirm.performClick()
        assertEquals("已取消配送", movedTo(f, "取消成功", mark, "待配送").tvOrderStatus.text)
    }

    /** A riding order: rider line, 联系骑手 dials, 取消配送 puts it back to 待配送; 催单 and abnormal rows. */
    @Test
    fun ridingUrgedAndAbnormalRows() {
        val f = tab("配送中")
        val r = row(f)!!
        val mark = r.mark()
        // The rider's name is the status line with the 配送中 prefix removed.
        val rider = r.tvOrderStatus.text.removePrefix("配送中 ")
        assertEquals(listOf("送达", "取消配送", "联系骑手"), listOf(r.tvTimeStatus.text, r.btnMainStroke.text, r.btnMain.text))
        val lines = statusDialog(f, r)
        // The first dialog line starts with the rider and a "· 1"; the third is a "· HH:mm" time.
        assertTrue(lines.toString(), lines[0].startsWith("$rider · 1") && lines[2].matches(Regex("· \\d\\d:\\d\\d")))
        r.btnMain.performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.action)
        r.btnMainStroke.performClick()
        // Cancelling a riding delivery toasts 撤销成功, not 取消成功, and the order moves to 待配送.
        assertEquals("已取消配送", movedTo(f, "撤销成功", mark, "待配送").tvOrderStatus.text)

        val u = tab("催单")
        // n is the urge count read from the status line; the dialog must then list urges 1 to n in
        // order.
        val n = Regex("顾客第(\\d+)次催单-\\d\\d:\\d\\d").matchEntire(row(u)!!.tvOrderStatus.text)!!.groupValues[1].toInt()
        assertEquals((1..n).map { "顾客第${it}次催单" }, statusDialog(u, row(u)!!).filter { it.startsWith("顾客") })
        val a = row(tab("配送异常"))!!
        assertEquals(listOf("配送异常", View.GONE, "再次配送"), listOf(a.tvTimeStatus.text, a.btnMainStroke.visibility, a.btnMain.text))
        a.btnMain.performClick()
        TestSupport.started(SendOrderActivity::class.java)
    }

    /** Refund requests: 同意退款 and 拒绝退款 each leave the order handled, with its refund line. */
    @Test
    fun refundRequestsAreAgreedAndRefused() {
        val f = tab("取消/退款")
        for ((agree, line) in listOf(true to "已同意退款", false to "已拒绝退款")) {
            // Each pass picks a row that still reads 已取消, since the previous one now reads 已处理.
            val r = requireNotNull(row(f) { it.tvOrderStatus.text == "已取消" }) { "no refund request left on the stand-in" }
            val mark = r.mark()
            assertEquals(listOf(View.VISIBLE, "拒绝退款", "同意退款"), listOf(r.llButtons.visibility, r.btnMainStroke.text, r.btnMain.text))
            (if (agree) r.btnMain else r.btnMainStroke).performClick()
            reloaded(f, "操作成功")
            val after = row(f) { it.mark() == mark }!!
            assertEquals(listOf("已处理", View.GONE), listOf(after.tvOrderStatus.text, after.llButtons.visibility))
            val lines = statusDialog(f, after)
            // The first line ends with the refund outcome, the second reads 已取消, and the fifth is
            // an HH:mm time.
            assertTrue(lines.toString(), lines[0].endsWith(" - $line") && lines[1] == "已取消" && lines[4].matches(Regex("\\d\\d:\\d\\d")))
        }
    }
}
