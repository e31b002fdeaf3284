package com.velvefen.focus.ui.orderInquire

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.velvefen.focus.R
import com.velvefen.focus.TestSupport
import com.velvefen.focus.ui.orderDetail.OrderDetailActivity
import java.net.URLEncoder
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OrderInquireActivityTest {

    /**
     * J12 from the Flutter host's order_inquire: sources with 全部 first and marked; each status, date and
     * source chip marks one; today, 7 and 30 days (ending yesterday) and a picked range set the dates;
     * 确认 queries with an empty keyword and then with a keyword, status and source, shows the stand-in's
     * count and orders with load-more; the panel opens and closes; rows open the order and the status log.
     */
    @Test
    fun inquireWithFilters() {
        val token = TestSupport.login()
        TestSupport.dart(TestSupport.mine().get(), "order_inquire")
        val screen = TestSupport.follow(OrderInquireActivity::class.java).get()
        val white = screen.getColor(R.color.white)
        fun view(id: Int) = screen.findViewById<View>(id)
        fun marked(vararg ids: Int) = ids.filter { screen.findViewById<TextView>(it).currentTextColor == white }
        val sources = screen.findViewById<RecyclerView>(R.id.rv_from)
        fun markedSources() = (0..3).filter { (sources.getChildAt(it) as TextView).currentTextColor == white }
        val count = screen.findViewById<TextView>(R.id.tv_order_count)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val dates = screen.findViewById<TextView>(R.id.tv_date)

        TestSupport.idleUntil("the order sources") { sources.childCount == 4 }
        assertEquals(listOf("全部", "美团外卖", "饿了么", "京东到家"), (0..3).map { (sources.getChildAt(it) as TextView).text.toString() })
        assertEquals(listOf(0), markedSources())
        val statuses = intArrayOf(R.id.tv_status_all, R.id.tv_status_1, R.id.tv_status_7, R.id.tv_status_8, R.id.tv_status_21, R.id.tv_status_20)
        val days = intArrayOf(R.id.tv_date_today, R.id.tv_date_week, R.id.tv_date_month)
        assertEquals(listOf(R.id.tv_status_all), marked(*statuses))
        for (id in statuses) {
            view(id).performClick()
            assertEquals(listOf(id), marked(*statuses))
        }
        val today = LocalDate.now()
        for ((id, range) in days.zip(listOf(0L to 0L, 7L to 1L, 30L to 1L))) {
            view(id).performClick()
            assertEquals(listOf(id), marked(*days))
            assertEquals("${today.minusDays(range.first)}至${today.minusDays(range.second)}", dates.text.toString())
        }

        // 自定义: the picker offers no day after today; the range from the 1st of last month to today.
        view(R.id.tv_status_all).performClick()
        view(R.id.tv_date_range).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(R.id.tv_date_range), marked(*days, R.id.tv_date_range))
        val picker = screen.supportFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        val first = today.minusMonths(1).withDayOfMonth(1)
        val cells = dayCells(picker.requireDialog().window!!.decorView)
        assertFalse(cells.any { it.day > utc(today) && it.view.isEnabled })
        for (day in listOf(first, today)) cells.single { it.day == utc(day) }.run { grid.performItemClick(view, position, 0) }
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("${first}至$today", dates.text.toString())

        // 确认 with an empty keyword, all statuses and sources: the count and the orders 15 a page.
        var expected = search(token, "", "", first, today, "")
        view(R.id.btn_confirm).performClick()
        val total = expected.getInt("count")
        TestSupport.idleUntil("the results") { count.text.toString() == "共计${total}个搜索结果" }
        assertEquals(View.GONE, view(R.id.ll_filter).visibility)
        assertEquals(View.VISIBLE, view(R.id.ll_orders).visibility)
        assertTrue(total > 15)
        assertEquals(15, list.adapter!!.itemCount - 1) // and the load-more footer
        list.smoothScrollToPosition(15)
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        TestSupport.idleUntil("the second page") { list.adapter!!.itemCount - 1 == minOf(total, 30) }

        // The panel opens and closes; then a keyword, 已完成 and 美团外卖.
        view(R.id.btn_search).performClick()
        assertEquals(View.VISIBLE, view(R.id.ll_filter).visibility)
        view(R.id.btn_cancel).performClick()
        assertEquals(View.VISIBLE, view(R.id.ll_orders).visibility)
        view(R.id.btn_search).performClick()
        screen.findViewById<EditText>(R.id.et_search).setText("朝阳")
        view(R.id.tv_status_7).performClick()
        sources.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(1), markedSources())
        expected = search(token, "朝阳", "7", first, today, "mt")
        view(R.id.btn_confirm).performClick()
        TestSupport.idleUntil("the filtered results") { count.text.toString() == "共计${expected.getInt("count")}个搜索结果" && list.adapter!!.itemCount - 1 == expected.getInt("count") }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = TestSupport.started(OrderDetailActivity::class.java)
        assertEquals(expected.getJSONArray("list").getJSONObject(0).getString("order_id"), detail.getStringExtra("order_id"))

        // Cancelled orders of every source: a row's status line shows its cancel log.
        view(R.id.btn_search).performClick()
        view(R.id.iv_clear).performClick()
        sources.getChildAt(0).performClick()
        view(R.id.tv_status_8).performClick()
        expected = search(token, "", "8", first, today, "")
        view(R.id.btn_confirm).performClick()
        TestSupport.idleUntil("the cancelled orders") { count.text.toString() == "共计${expected.getInt("count")}个搜索结果" && list.adapter!!.itemCount > 1 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_order_status).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val order = expected.getJSONArray("list").getJSONObject(0)
        assertTrue(TestSupport.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(order.getString("from_name") + " - " + order.getString("reason")))
    }

    private class DayCell(val grid: GridView, val view: View, val position: Int, val day: Long)

    /** The picker's day cells on screen, with the day (UTC midnight, as the picker keeps it) each shows. */
    private fun dayCells(root: View): List<DayCell> = when (root) {
        is GridView -> (0 until root.childCount).mapNotNull { i ->
            val position = root.firstVisiblePosition + i
            (root.adapter.getItem(position) as? Long)?.let { DayCell(root, root.getChildAt(i), position, it) }
        }
        is ViewGroup -> (0 until root.childCount).flatMap { dayCells(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun utc(day: LocalDate) = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()


    /** The stand-in's own answer to the inquiry, to compare with what the app shows. */
    private fun search(token: String, keyword: String, status: String, start: LocalDate, end: LocalDate, source: String): JSONObject =
        TestSupport.get("api/order/searchOrder?search=${URLEncoder.encode(keyword, "UTF-8")}&status=$status" +
            "&start_date=$start&end_date=$end&source=$source&page=1&limit=15", token).getJSONObject("data")
}
