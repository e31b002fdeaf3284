/*
 * Drives OrderDetailActivity under Robolectric against the backend that RetrofitWrap reaches. Each
 * test logs in, fetches real orders from a main-screen tab with the blocking API, opens the detail
 * with that order_id, and checks what the detail shows and what its buttons do. open waits for the
 * content to appear. seen flattens the status row and the buttons into one slash-joined string.
 * rows forces a layout so the list's children exist to be read, and logDialog opens the status
 * log. Accepting, cancelling, refunding and deleting change server state, so orders are picked by
 * their current state rather than by fixed ids.
 */
package com.velvefen.focus.ui.orderDetail

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velvefen.focus.TestSupport
import com.velvefen.focus.databinding.CancelDeliveryItemBinding
import com.velvefen.focus.databinding.OrderContentItemBinding
import com.velvefen.focus.databinding.OrderDetailLogItemBinding
import com.velvefen.focus.global.EventAction
import com.velvefen.focus.model.MessageEvent
import com.velvefen.focus.model.Order
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.ui.customerPoint.CustomerPointActivity
import com.velvefen.focus.ui.dialog.CancelDeliveryDialog
import com.velvefen.focus.ui.dialog.SimpleDialog
import com.velvefen.focus.ui.sendOrder.SendOrderActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J9: the order detail of every status and its actions, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderDetailActivityTest {
    /**
     * A getter, so each access asks RuntimeEnvironment for the current application instead of
     * keeping one.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A main-screen tab's orders as the lists get them (1 new, 7 to send, 2 waiting, 3 riding, 4 abnormal, 5 urged, 6 cancelled, 8 done). */
    private fun tab(status: Int): List<Order> = RetrofitWrap.getApi().getOrders(status, 1, 100, 0).blockingFirst()

    /** Opens the detail as the lists do, with the order_id, and waits for the order to show. */
    private fun open(id: String): OrderDetailActivity {
        // setup() takes the activity through create, start, resume and visible. The extra must be
        // named order_id, as the lists pass it.
        val a = Robolectric.buildActivity(OrderDetailActivity::class.java,
            Intent(app, OrderDetailActivity::class.java).putExtra("order_id", id)).setup().get()
        // The order loads asynchronously and llContent stays hidden until it arrives. The label
        // names the wait in TestSupport.idleUntil.
        TestSupport.idleUntil("order $id to show") { a.binding.llContent.visibility == View.VISIBLE }
        return a
    }

    /** The status row and the buttons as seen: status / main / grey / red / two buttons / extra button / delete. */
    private fun seen(a: OrderDetailActivity) = a.binding.run {
        // Optional views that are hidden read as "-", so a missing button differs from an empty
        // text. The three text views are read even when empty, which gives expected strings such
        // as "配送异常 /  /  / reason / ...".
        listOf(tvStatus.text, tvMain.text, tvGrey.text, if (tvRed.isShown) tvRed.text else "-",
            if (llButtons.isShown) "${btnBlackStroke.text},${btnMain.text}" else "-",
            if (btnMainStroke.isShown) btnMainStroke.text else "-", if (btnDeleteOrder.isShown) btnDeleteOrder.text else "-")
            .joinToString(" / ")
    }

    /** The rows a list lays out when scrolled to [at], by adapter position, each read by [read]. */
    private fun <T> rows(rv: RecyclerView, at: Int = 0, read: (View) -> T): Map<Int, T> {
        // scrollToPosition only records the target. The measure and layout that follow make the
        // list place its children around that position now.
        rv.scrollToPosition(at)
        // The width is fixed at 1000 px and the height is left unspecified, so the list's height
        // is not capped by a screen size.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1000, rv.measuredHeight)
        // Keys are adapter positions, not child indexes. This lets callers look a row up by its
        // place in the data, and two maps from different scrolls merge without duplicating a
        // position.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.associate { rv.getChildAdapterPosition(it) to read(it) }
    }

    /** Taps the status row and returns the list of the log dialog it opens. */
    private fun logDialog(a: OrderDetailActivity): RecyclerView {
        a.binding.llStatus.performClick()
        // The dialog is added to the activity's fragment manager after the click, so the lookup
        // below waits for it first.
        TestSupport.idleUntil("the log dialog") { a.supportFragmentManager.fragments.any { it is OrderDetailLogDialog } }
        return a.supportFragmentManager.fragments.filterIsInstance<OrderDetailLogDialog>().first().binding.recyclerView
    }

    @Test
    fun everyStatusShowsItsLineAndButtons() {
        TestSupport.login()
        // An order with a positive pre_time is expected to show 预订单 on the main line; any other
        // order shows 立即送达.
        val when_ = { o: Order -> if (o.pre_time > 0) "预订单" else "立即送达" }
        // Matches the relative age or the MM-dd HH:mm time before 下单/发单. Replacing it with "T"
        // makes the expected strings independent of when the order was made.
        val ago = Regex("(刚刚|\\d+分钟前|\\d\\d-\\d\\d \\d\\d:\\d\\d) ")
        // The order_id is the assertion message, so a failure names the order that failed.
        fun check(o: Order, expected: String) = assertEquals(o.order_id, expected, seen(open(o.order_id)).replace(ago, "T "))
        tab(1).first().let { check(it, "新订单 / ${when_(it)} / T 下单 / - / 取消订单,确认接单 / - / -") }
        tab(7).first().let { check(it, "新订单 / ${when_(it)} / T 下单 / - / 取消订单,配送下单 / - / -") }
        tab(2).first().let { check(it, "待抢单 / ${when_(it)} / T 发单 / - / 取消订单,再次配送 / 取消配送 / -") }
        // Urged orders are skipped here because their red line differs from the empty one
        // expected; they are checked at the end of this test.
        tab(3).first { it.is_urge == "0" }.let { check(it, "配送中 / ${it.courier_name} / ${it.courier_tel}正在配送中 /  / 取消配送,联系骑手 / - / -") }
        tab(4).first { it.is_urge == "0" }.let { check(it, "配送异常 /  /  / ${it.reason} / 取消订单,再次配送 / - / -") }
        tab(8).first().let { check(it, "已完成 /  / 订单已完成 /  / - / - / 删除订单") }
        val cancelled = tab(6)
        // Orders with cancel_status "3" are expected to offer 拒绝退款 and 同意退款; the other cancelled
        // orders only offer 删除订单.
        cancelled.first { it.cancel_status == "3" }.let { check(it, "订单取消 /  / ${it.reason} /  / 拒绝退款,同意退款 / - / -") }
        cancelled.first { it.cancel_status != "3" }.let { check(it, "订单取消 /  / ${it.reason} /  / - / - / 删除订单") }
        // an urged riding order says which urge it is and when
        val urged = tab(5).first { it.status in listOf("4", "5", "6") }
        // matches must cover the whole red text, so nothing may follow the parenthesised time, and
        // is_urge appears as the urge count.
        assertTrue(Regex("顾客第${urged.is_urge}次催单 \\(\\d\\d-\\d\\d \\d\\d:\\d\\d\\)").matches(open(urged.order_id).binding.tvRed.text))
    }

    @Test
    fun showsFieldsDialsNavigatesPrintsAndShowsLogs() {
        TestSupport.login()
        val o = tab(3).first()
        val a = open(o.order_id)
        a.binding.run {
            // Prices carry a ¥ prefix. Comparing one list against another means a failure prints
            // every field at once.
            assertEquals(listOf(o.customer_name, o.customer_tel, o.customer_address, "¥" + o.customer_price, "¥" + o.merchant_price,
                "¥" + o.merchant_pay_fee, o.delivery_name, "¥" + o.pay_fee, o.pre_times, o.send_times, o.order_no, o.delivery_no),
                listOf(tvName, tvTel, tvAddress, tvCustomerPrice, tvMerchantPrice, tvMerchantPayFee, tvDeliverType, tvPayFee,
                    tvPreTimes, tvSendTimes, tvOrderNo, tvDeliveryNo).map { it.text.toString() })
            // The trade number and note rows are shown only when the order has a non-empty value
            // for them.
            assertEquals(!o.trade_no.isNullOrEmpty(), llTradeNo.isShown)
            assertEquals(!o.order_note.isNullOrEmpty(), llOrderNote.isShown)
            // Each content line is expected as "name xQuantity ¥price", built from the three text
            // views of its row.
            assertEquals(o.order_content.map { "${it.name} x${it.quantity} ¥${it.price}" }, rows(rvOrderContent) {
                OrderContentItemBinding.bind(it).run { "${tvName.text} ${tvQuantity.text} ${tvPrice.text}" } }.values.toList())
            // the phone and 联系顾客 dial the customer, 联系骑手 the rider
            for ((v, tel) in listOf(tvTel to o.customer_tel, tvContact to o.customer_tel, btnMain to o.courier_tel)) {
                v.performClick()
                // nextStartedActivity takes the intent off the shadow's queue, so each click is
                // checked against its own dial intent.
                shadowOf(app).nextStartedActivity.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:$tel", it.dataString) }
            }
            btnNavigationEnd.performClick()
            assertEquals(o.order_id, TestSupport.started(CustomerPointActivity::class.java).getParcelableExtra<Order>("order")!!.order_id)
            btnPrint.performClick()
            TestSupport.toast("加入打印队列成功")
            // Printing only toasts; the detail stays open.
            assertFalse(a.isFinishing)
            // the status row opens the logs, the newest (last) highlighted
            val logs = RetrofitWrap.getApi().getOrderLogs(o.order_id).blockingFirst().list
            // The print just made adds the newest log, so this also checks that logs come oldest
            // first.
            assertEquals("已加入打印队列", logs.last().title)
            val list = logDialog(a)
            val read = { v: View -> OrderDetailLogItemBinding.bind(v).run {
                listOf(tvTitle.text, tvRiderInfo.text, tvCreateTime.text, rlMainDot.visibility == View.VISIBLE).joinToString() } }
            // One layout at each end, so both the first row and the newest row are read even if a
            // single layout does not reach both.
            val items = rows(list, 0, read) + rows(list, logs.lastIndex, read)
            assertTrue(items.keys.containsAll(listOf(0, logs.lastIndex)))
            for ((i, item) in items) assertEquals(logs[i].run {
                // Only the newest log has its main dot visible. The rider info is the name and
                // phone run together.
                listOf(title, rider_info.rider_name + rider_info.rider_phone, create_time, i == logs.lastIndex).joinToString() }, item)
        }
        // ages read as 刚刚 / N分钟前 (the stand-in's orders age while it runs), and without coordinates no route
        val now = System.currentTimeMillis() / 1000
        // loadOrderInfo is called directly with a copy, so the shown age does not depend on the
        // backend's clock. Status "1" with confirm_time "0" selects the 下单 line; for example,
        // now-30 s reads 刚刚 and now-300 s reads 5分钟前.
        a.loadOrderInfo(o.copy(status = "1", confirm_time = "0", order_time = "${now - 30}"))
        assertEquals("刚刚 下单", a.binding.tvGrey.text.toString())
        // The copy has an empty customer_tag, which is what makes the navigation tap below report
        // missing coordinates.
        a.loadOrderInfo(o.copy(status = "1", confirm_time = "0", order_time = "${now - 300}", customer_tag = ""))
        assertEquals("5分钟前 下单", a.binding.tvGrey.text.toString())
        a.binding.btnNavigationEnd.performClick()
        TestSupport.toast("地址坐标缺失，无法规划路线")
    }

    /**
     * Collects the action of every MessageEvent posted while it is registered on the bus.
     */
    class Events {
        val got = mutableListOf<EventAction>()
        @Subscribe fun on(e: MessageEvent<Any>) { got += e.action }
    }

    @Test
    fun acceptSendCancelAndDeleteANewOrder() {
        TestSupport.login()
        // Each action changes this order on the server, so the same id is reopened afterwards to
        // see its next state.
        val id = tab(1).first().order_id
        open(id).run { binding.btnMain.performClick(); TestSupport.toast("接单成功"); assertTrue(isFinishing) }
        var a = open(id)
        // Once the order is accepted, the main button becomes 配送下单 and hands the order to
        // SendOrderActivity.
        assertEquals("配送下单", a.binding.btnMain.text)
        a.binding.btnMain.performClick()
        assertEquals(id, TestSupport.started(SendOrderActivity::class.java).getParcelableExtra<Order>("order")!!.order_id)
        a.binding.btnBlackStroke.performClick()
        // The confirm dialog is looked up by its fragment tag, "SimpleDialog".
        TestSupport.idleUntil("the confirm dialog") { a.supportFragmentManager.findFragmentByTag("SimpleDialog") != null }
        (a.supportFragmentManager.findFragmentByTag("SimpleDialog") as SimpleDialog).binding.run {
            assertTrue(tvTitle.isShown)
            assertEquals(listOf("提示", "点击取消订单会在原平台同步取消\n是否确认取消订单", "取消", "确认"),
                listOf(tvTitle, tvMessage, tvNegative, tvPositive).map { it.text.toString() })
            tvPositive.performClick()
            TestSupport.toast("取消成功")
        }
        assertTrue(a.isFinishing)
        a = open(id)
        assertEquals("订单取消 /  / 商家取消订单 /  / - / - / 删除订单", seen(a))
        // Registered only around the delete and removed in finally, so a failing assertion does
        // not leave a subscriber on the default bus.
        val events = Events().also { EventBus.getDefault().register(it) }
        try {
            a.binding.btnDeleteOrder.performClick()
            TestSupport.toast("删除成功")
            assertTrue(a.isFinishing)
            // Exactly one event is allowed, so a second post or a different action fails.
            assertEquals(listOf(EventAction.DELETE_ORDER), events.got)
        } finally {
            EventBus.getDefault().unregister(events)
        }
        // the deleted order is gone: the detail says so and shows nothing
        val gone = Robolectric.buildActivity(OrderDetailActivity::class.java,
            Intent(app, OrderDetailActivity::class.java).putExtra("order_id", id)).setup().get()
        TestSupport.toast("订单不存在")
        assertFalse(gone.binding.llContent.isShown)
    }

    @Test
    fun cancelDeliveriesOfWaitingAndRidingOrders() {
        TestSupport.login()
        val waiting = tab(2).first()
        var a = open(waiting.order_id)
        a.binding.btnMain.performClick()
        TestSupport.started(SendOrderActivity::class.java)
        a.binding.btnMainStroke.performClick()
        TestSupport.idleUntil("the cancel-delivery dialog") { a.supportFragmentManager.fragments.any { it is CancelDeliveryDialog } }
        val dialog = a.supportFragmentManager.fragments.filterIsInstance<CancelDeliveryDialog>().first()
        // Rows are kept as bindings so the first one can be tapped afterwards.
        val items = rows(dialog.binding.recyclerView) { CancelDeliveryItemBinding.bind(it) }.values.toList()
        // Each channel row shows the delivery name followed by its fee and 元.
        assertEquals(waiting.all_delivery.map { it.delivery_name + it.fee + "元" }, items.map { "${it.tvName.text}${it.tvFee.text}" })
        // Tapping the first channel selects it, so the confirm below cancels that delivery.
        items.first().root.performClick()
        dialog.binding.btnConfirm.performClick()
        TestSupport.toast("取消成功")
        assertTrue(a.isFinishing)
        val name = waiting.all_delivery.first().delivery_name
        a = open(waiting.order_id)
        // The cancelled channel's name no longer appears in the delivery type line.
        assertFalse(a.binding.tvDeliverType.text.contains(name))
        // Only when the order had a single channel does cancelling it leave no delivery at all,
        // which sends it back to 新订单 with 配送下单.
        if (waiting.all_delivery.size == 1) assertEquals("新订单 配送下单", "${a.binding.tvStatus.text} ${a.binding.btnMain.text}")

        val riding = tab(3).first()
        // On a riding order btnBlackStroke cancels the delivery directly, with no channel dialog.
        open(riding.order_id).run { binding.btnBlackStroke.performClick(); TestSupport.toast("取消成功"); assertTrue(isFinishing) }
        a = open(riding.order_id)
        assertEquals("新订单 配送下单 未配送", "${a.binding.tvStatus.text} ${a.binding.btnMain.text} ${a.binding.tvDeliverType.text}")
    }

    @Test
    fun agreeAndRefuseRefunds() {
        TestSupport.login()
        // Each run uses up refund requests on the server, so at least two pending ones must
        // remain; the message says so if they don't.
        val asked = tab(6).filter { it.cancel_status == "3" }
        assertTrue("the stand-in has no two refund requests left", asked.size >= 2)
        // The first order is agreed with btnMain, the second refused with btnBlackStroke.
        for ((o, refuse) in listOf(asked[0] to false, asked[1] to true)) {
            open(o.order_id).run {
                (if (refuse) binding.btnBlackStroke else binding.btnMain).performClick()
                TestSupport.toast("操作成功")
                assertTrue(isFinishing)
            }
            // afterwards only the delete button is left, and the newest log tells what was done
            val a = open(o.order_id)
            assertEquals("订单取消 /  / ${o.reason} /  / - / - / 删除订单", seen(a))
            val logs = logDialog(a)
            // The newest log is the last adapter item, and rows lays the list out around it so its
            // title can be read.
            val last = logs.adapter!!.itemCount - 1
            assertEquals(if (refuse) "商家已拒绝退款" else "商家已同意退款",
                rows(logs, last) { OrderDetailLogItemBinding.bind(it).tvTitle.text.toString() }[last])
        }
    }
}
