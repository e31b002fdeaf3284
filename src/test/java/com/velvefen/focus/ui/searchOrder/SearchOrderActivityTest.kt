/*
 * Runs the order search from the main screen. Counts and rows are compared with a direct
 * api/order/searchOrder call that uses the same page size of 15. Paging is driven by scrolling the
 * RecyclerView, and a reload is triggered through EventBus. History tags are checked in the layout
 * and again in freshly built SearchOrderActivity instances, showing they persist across screens.
 * The steps build on each other: tags accumulate from the earlier searches, and the first row of
 * the 朝阳 results is the one opened.
 */
package com.velvefen.focus.ui.searchOrder

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvefen.focus.R
import com.velvefen.focus.TestSupport
import com.velvefen.focus.global.EventAction
import com.velvefen.focus.model.MessageEvent
import com.velvefen.focus.ui.main.MainActivity
import com.velvefen.focus.ui.orderDetail.OrderDetailActivity
import java.net.URLEncoder
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SearchOrderActivityTest {

    /**
     * J11 from the main screen's search button: an empty keyword is refused; a keyword shows its count and
     * 15 orders a page with load-more, and DELETE_ORDER searches again from page 1; each keyword is kept
     * once as a tag, a tag searches again, a keyword with no match shows the no-order view, a row opens
     * the order, and 清除 asks and clears the history.
     */
    @Test
    fun searchWithHistory() {
        val token = TestSupport.login()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btn_search).performClick()
        val screen = TestSupport.follow(SearchOrderActivity::class.java).get()
        val field = screen.findViewById<EditText>(R.id.et_search)
        val count = screen.findViewById<TextView>(R.id.tv_order_count)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)
        val tags = screen.findViewById<ViewGroup>(R.id.tag_layout)
        fun rows() = list.adapter!!.itemCount - 1 // the load-more footer follows the rows

        screen.findViewById<View>(R.id.btn_search).performClick()
        TestSupport.toast("请输入搜索关键字")
        // An empty keyword is refused before it can become a history tag.
        assertEquals(0, tags.childCount)

        val expected = search(token, "朝阳")
        val total = expected.getInt("count")
        // More than 15 matches are needed, so the first page is full and a second page exists.
        assertTrue("the seed has more than a page of 朝阳 orders", total > 15)
        field.setText("朝阳")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The count line is built from the server's total; for example, 23 matches show 共计23个搜索结果.
        TestSupport.idleUntil("the results") { count.text.toString() == "共计${total}个搜索结果" }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_search_history).visibility)
        assertEquals(15, rows())
        // Scrolling to index rows(), the footer, triggers load-more. The smooth scroll only runs
        // while the looper advances, here 40 steps of 100 ms.
        list.smoothScrollToPosition(rows())
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        // The second page adds up to 15 more rows. With 23 matches that gives min(23, 30) = 23
        // rows.
        TestSupport.idleUntil("the second page") { rows() == minOf(total, 30) }
        // DELETE_ORDER on the default bus makes the screen search again from page 1, which drops
        // the list back to 15 rows.
        EventBus.getDefault().post(MessageEvent<Any>(EventAction.DELETE_ORDER))
        TestSupport.idleUntil("the search from page 1") { rows() == 15 }

        // Emptying the field alone brings the history view back; no search is needed.
        field.setText("")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_search_history).visibility)
        assertEquals(listOf("朝阳"), tagTexts(tags))
        field.setText("没有这个关键字")
        screen.findViewById<View>(R.id.btn_search).performClick()
        TestSupport.idleUntil("no result") { count.text.toString() == "共计0个搜索结果" }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.ll_no_order).visibility)
        field.setText("")
        assertEquals(listOf("朝阳", "没有这个关键字"), tagTexts(tags))
        // The first tag is the oldest keyword. Tapping it fills the field and searches, and the
        // tags stay unchanged because a keyword is kept only once.
        tags.getChildAt(0).performClick()
        TestSupport.idleUntil("the tag's search") { count.text.toString() == "共计${total}个搜索结果" }
        assertEquals("朝阳", field.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.ll_no_order).visibility)
        assertEquals(listOf("朝阳", "没有这个关键字"), tagTexts(tags))
        // A new instance shows the same tags, so the history outlives the screen that made it.
        val reopened = Robolectric.buildActivity(SearchOrderActivity::class.java).setup().get()
        assertEquals(listOf("朝阳", "没有这个关键字"), tagTexts(reopened.findViewById(R.id.tag_layout)))

        // Back to the top so the first row's holder exists. The idle lets the layout pass bind it.
        list.scrollToPosition(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = TestSupport.started(OrderDetailActivity::class.java)
        // The first row shown must be the first item of the page-1 answer.
        assertEquals(expected.getJSONArray("list").getJSONObject(0).getString("order_id"), detail.getStringExtra("order_id"))

        screen.findViewById<View>(R.id.btn_clear_history).performClick()
        // Idling runs the posted work that shows the confirm dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否一键清除所有的搜索历史记录", dialog.findViewById<TextView>(R.id.tv_message).text.toString())
        dialog.findViewById<View>(R.id.tv_positive).performClick()
        // Lets the clearing run before the tags are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, tags.childCount)
        // A new screen also shows no tags, so the clearing is persisted as well.
        val again = Robolectric.buildActivity(SearchOrderActivity::class.java).setup().get()
        assertEquals(0, again.findViewById<ViewGroup>(R.id.tag_layout).childCount)
    }

    /**
     * Assumes every child of the tag layout is a TextView, in the order the tags were added.
     */
    private fun tagTexts(tags: ViewGroup) = (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }

    /** The stand-in's own answer to the search, to compare with what the app shows. */
    private fun search(token: String, keyword: String): JSONObject =
        TestSupport.get("api/order/searchOrder?page=1&limit=15&search=" + URLEncoder.encode(keyword, "UTF-8"), token).getJSONObject("data")
}
