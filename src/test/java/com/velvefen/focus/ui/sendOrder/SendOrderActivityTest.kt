/*
 * Exercises SendOrderActivity against the backend through the app's own Retrofit API. Each test
 * picks or prepares an order and opens the screen with it as a Parcelable extra. It waits for the
 * four channel fee rows, then drives the row clicks, the tip and time wheels, and the send button.
 * After sending, getOrderInfo reads the order back so pre_time, status, fees and per-channel
 * amounts can be checked against the choices on screen. Views inside the RecyclerView and the
 * picker dialogs exist only after a layout pass, so settle() advances the main looper before they
 * are read.
 */
package com.velvefen.focus.ui.sendOrder

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.velvefen.focus.R
import com.velvefen.focus.TestSupport
import com.velvefen.focus.databinding.DeliveryFeeItemBinding
import com.velvefen.focus.model.Order
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.ui.customerPoint.CustomerPointActivity
import com.velvefen.focus.utils.TimeUtils
import java.time.Duration
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SendOrderActivityTest {
    /**
     * A getter, so every call goes through the API instance RetrofitWrap currently returns.
     */
    private val api get() = RetrofitWrap.getApi()

    /** J10: an order to send (tab 7) with two channels, a tip of 5元 and 明天 10:30 is sent and the screen closes. */
    @Test
    fun sendWithTipAndScheduledTime() {
        TestSupport.login()
        // An order in tab 7, confirmed first if that tab was empty.
        val order = waitSendOrder()
        val a = open(order)
        assertEquals("配送下单", a.binding.rlHead.tvTitle.text.toString())
        assertEquals(listOf(order.order_mark, order.merchant_name, order.customer_name, order.customer_tel, order.customer_address),
            listOf(a.binding.tvMark, a.binding.tvMerchantName, a.binding.tvName, a.binding.tvTel, a.binding.tvAddress).map { it.text.toString() })
        val rows = rows(a)
        assertEquals(listOf("达达快送", "闪送", "蜂鸟配送", "顺丰同城"), rows.map { it.tvName.text.toString() })
        // Rows whose fee description contains 超出 are left out, and the first two remaining rows
        // are picked.
        val picked = rows.filter { !it.tvFeeDesc.text.contains("超出") }.take(2)
        picked.forEach { it.root.performClick() }
        // The selection is compared by position: true exactly for the two picked rows.
        assertEquals(rows.map { it in picked }, selected(a))

        a.binding.llTips.performClick()
        val tips = ShadowDialog.getLatestDialog()
        // The tip wheel holds 16 values: 不给小费, then 1元 through 15元.
        assertEquals(listOf("不给小费") + (1..15).map { "${it}元" }, wheel(tips, R.id.options1).displayedValues.toList())
        spin(tips, R.id.options1, "5元")
        tips.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("5元", a.binding.tvTips.text.toString())
        assertFalse(tips.isShowing)

        a.binding.llPreTime.performClick()
        val time = ShadowDialog.getLatestDialog()
        assertEquals("立即配送", wheel(time, R.id.options1).displayedValues[0])
        spin(time, R.id.options1, "明天")
        spin(time, R.id.options2, "10时")
        spin(time, R.id.options3, ":30分")
        time.findViewById<View>(R.id.tv_confirm).performClick()
        // The label joins the day, hour and minute wheel texts; for example, 明天, 10时 and :30分 give
        // 明天 10时:30分.
        assertEquals("明天 10时:30分", a.binding.tvPreTime.text.toString())

        a.binding.btnSendDelivery.performClick()
        TestSupport.idleUntil("the screen to close") { a.isFinishing }
        assertEquals("发送配送成功", ShadowToast.getTextOfLatestToast())
        val sent = api.getOrderInfo(order.order_id).blockingFirst()
        // pre_time is in epoch seconds. The expectation is tomorrow at 10:30:00.000 in the
        // device's time zone, divided by 1000.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 30); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        assertEquals(tomorrow.timeInMillis / 1000, sent.pre_time)
        // The tip is added to each channel's fee.
        assertEquals(picked.map { it.tvName.text.toString() to "%.2f".format(it.tvFee.text.removeSuffix("元").toString().toDouble() + 5) },
            sent.all_delivery.map { it.delivery_name to it.fee })
    }

    /** 再次配送 (tab 2) to the channel that already has the order fails there: a dialog shows the counts and why. */
    @Test
    fun partialFailureShowsCountsAndReason() {
        TestSupport.login()
        // The first tab-2 order that already has a channel. Its first channel is the one picked
        // again, which the server must refuse.
        val order = api.getOrders(2, 1, 100, 0).blockingFirst().first { it.all_delivery.isNotEmpty() }
        val active = order.all_delivery[0].delivery_name
        val a = open(order)
        rows(a).first { it.tvName.text == active }.root.performClick()
        a.binding.btnSendDelivery.performClick()
        // The result dialog is a fragment tagged SimpleDialog, added only after the reply, so it
        // is polled for.
        TestSupport.idleUntil("the result dialog") { a.supportFragmentManager.findFragmentByTag("SimpleDialog") != null }
        val dialog = (a.supportFragmentManager.findFragmentByTag("SimpleDialog") as DialogFragment).dialog!!
        // The message holds the success count, the failure count, and then one line of channel and
        // reason per failure.
        assertEquals("发送配送成功0单\n发送配送失败1单\n$active：已发单，请勿重复发单", dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        assertFalse(a.isFinishing)
        dialog.findViewById<View>(R.id.tv_positive).performClick()
        TestSupport.idleUntil("the dialog to close") { !dialog.isShowing }
    }

    /** No channel picked: the server refuses and the app says why; then 自取 with a fee and 立即配送 is sent. */
    @Test
    fun noChannelIsRefusedThenSelfPick() {
        TestSupport.login()
        val order = waitSendOrder()
        val a = open(order)
        val rows = rows(a)
        a.binding.btnSendDelivery.performClick()
        // With no channel, the send is refused with a toast and the screen stays open.
        TestSupport.toast("请选择配送渠道")
        assertFalse(a.isFinishing)

        // A channel picked before switching to self-pick is cleared on switching back, as the
        // all-false selection shows.
        rows[0].root.performClick()
        a.binding.rbSelfPick.performClick()
        assertEquals(View.GONE, a.binding.rvDelivertFee.visibility)
        assertEquals(View.VISIBLE, a.binding.llSelfPick.visibility)
        a.binding.rbDelivery.performClick()
        assertEquals(View.VISIBLE, a.binding.rvDelivertFee.visibility)
        assertEquals(View.GONE, a.binding.llSelfPick.visibility)
        assertEquals(rows.map { false }, selected(a))
        a.binding.rbSelfPick.performClick()
        // The self-pick fee of 8 is expected back as pay_fee "8.00".
        a.binding.etSelfPick.setText("8")

        a.binding.llTips.performClick()
        val tips = ShadowDialog.getLatestDialog()
        spin(tips, R.id.options1, "3元")
        tips.findViewById<View>(R.id.tv_confirm).performClick()
        // The same tips dialog is reused. Choosing 不给小费 empties the tip label again.
        a.binding.llTips.performClick()
        spin(tips, R.id.options1, "不给小费")
        tips.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("", a.binding.tvTips.text.toString())

        // A picked time taken back to 立即配送 sends pre_time "0", which leaves the order's time as it was.
        a.binding.llPreTime.performClick()
        val time = ShadowDialog.getLatestDialog()
        spin(time, R.id.options1, "后天")
        time.findViewById<View>(R.id.tv_confirm).performClick()
        a.binding.llPreTime.performClick()
        spin(time, R.id.options1, "立即配送")
        time.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("立即配送", a.binding.tvPreTime.text.toString())

        a.binding.btnSendDelivery.performClick()
        TestSupport.idleUntil("the screen to close") { a.isFinishing }
        assertEquals("发送配送成功", ShadowToast.getTextOfLatestToast())
        val sent = api.getOrderInfo(order.order_id).blockingFirst()
        // Self-pick comes back as status "4" with the fee at two decimals, and pre_time is
        // unchanged.
        assertEquals(listOf("4", "8.00", order.pre_time), listOf(sent.status, sent.pay_fee, sent.pre_time))
    }

    /** The order card: its age as the lists show it, its delivery time, the note that expands, dialling and navigation. */
    @Test
    fun orderCard() {
        TestSupport.login()
        val order = waitSendOrder()
        // Epoch seconds, the unit order_time and pre_time use.
        val now = System.currentTimeMillis() / 1000
        // An order 30 s old shows 刚刚, pre_time 0 means immediate, and an empty note hides the note
        // row. The null get_tag leaves no coordinates, so navigation only toasts.
        var a = open(order.copy(order_time = "${now - 30}", pre_time = 0, order_note = "", get_tag = null))
        assertEquals(listOf("刚刚", "下单", "立即", "立即配送"), listOf(a.binding.tvTime, a.binding.tvTimeStatus, a.binding.tvOverTime, a.binding.tvPreTime).map { it.text.toString() })
        assertEquals(View.GONE, a.binding.llOrderNote.visibility)
        a.binding.btnNavigationEnd.performClick()
        TestSupport.toast("地址坐标缺失，无法规划路线")

        // Two hours old, the age is shown as a TimeUtils month-day-hour-minute date. A set
        // pre_time shows that time, and a 预计…送达 line.
        a = open(order.copy(order_time = "${now - 7200}", pre_time = now + 3600))
        assertEquals(listOf(TimeUtils.getMDHMDate(now - 7200), TimeUtils.getMDHMDate(now + 3600), "预计${TimeUtils.getMDHMDate(now + 3600)}送达"),
            listOf(a.binding.tvTime, a.binding.tvOverTime, a.binding.tvPreTime).map { it.text.toString() })

        val shown = order.copy(order_time = "${now - 300}", order_note = "不要香菜", get_tag = "116.4810,39.9965", customer_tag = "116.5060,40.0015")
        a = open(shown)
        // 300 s is shown as 5分钟前.
        assertEquals("5分钟前", a.binding.tvTime.text.toString())
        assertEquals(View.VISIBLE, a.binding.llOrderNote.visibility)
        // Tapping the note row expands it, and its toggle then reads 收起.
        a.binding.llOrderNote.performClick()
        assertEquals("收起", a.binding.tvOrderNoteExpand.text.toString())
        a.binding.tvTel.performClick()
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:${order.customer_tel}", dial.action to dial.dataString)
        a.binding.btnNavigationEnd.performClick()
        // CustomerPointActivity gets an Order equal to the one opened, so the whole order survives
        // the Parcelable round trip.
        assertEquals(shown, TestSupport.started(CustomerPointActivity::class.java).getParcelableExtra<Order>("order"))
    }

    /** A confirmed order waiting to be sent (tab 7); when others used them all up, a new order is confirmed first. */
    private fun waitSendOrder(): Order {
        // The last tab-7 order is used. If tab 7 is empty, the last tab-1 order is confirmed,
        // after which it is expected in tab 7.
        val id = api.getOrders(7, 1, 100, 0).blockingFirst().lastOrNull()?.order_id
            ?: api.getOrders(1, 1, 100, 0).blockingFirst().last().order_id.also { api.confirmOrder(it).blockingFirst() }
        // Tab 7 is read again so the returned Order carries its tab-7 fields. first throws if the
        // id is not there.
        return api.getOrders(7, 1, 100, 0).blockingFirst().first { it.order_id == id }
    }

    /** Opens the screen as the lists do, with the order as its "order" extra. */
    private fun open(order: Order): SendOrderActivity {
        // The cast selects the Parcelable overload of putExtra.
        val intent = Intent(RuntimeEnvironment.getApplication(), SendOrderActivity::class.java).putExtra("order", order as Parcelable)
        return Robolectric.buildActivity(SendOrderActivity::class.java, intent).setup().get()
    }

    /** The channel rows, once their fees have arrived. */
    private fun rows(a: SendOrderActivity): List<DeliveryFeeItemBinding> {
        // Each poll advances the looper 50 ms, because rows become children only after layout.
        // Exactly four channels are expected.
        TestSupport.idleUntil("the delivery fees") { settle(); a.binding.rvDelivertFee.childCount == 4 }
        // Binds the existing row views without inflating new ones.
        return (0 until 4).map { DeliveryFeeItemBinding.bind(a.binding.rvDelivertFee.getChildAt(it)) }
    }

    /** Which rows show the picked icon. */
    private fun selected(a: SendOrderActivity) = rows(a).map { shadowOf(it.ivSelect.drawable).createdFromResId == R.drawable.ic_select_on }

    /** Lets the next frame lay the views out. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun wheel(dialog: Dialog, id: Int) = dialog.findViewById<NumberPicker>(id)

    /** Drags a wheel of the picker until [text] is in its middle, as a finger does. */
    private fun spin(dialog: Dialog, id: Int, text: String) {
        settle()
        val w = wheel(dialog, id)
        val target = w.displayedValues.indexOf(text)
        assertTrue("$text on the wheel", target >= 0)
        // Scrolls 4 px at a time, negative dy to raise the value and positive to lower it, until
        // the middle value reaches the target. Comparing value with the index in displayedValues
        // assumes the wheel's minValue is 0.
        while (w.value != target) w.scrollBy(0, if (w.value < target) -4 else 4)
    }
}
