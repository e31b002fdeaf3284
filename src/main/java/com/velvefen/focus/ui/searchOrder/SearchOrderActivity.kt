/*
 * Searches orders by keyword and keeps a search history shown as clickable tags. The history lives
 * in hisKeywords and is stored as one comma-joined string under search_his. It is read once in
 * initVariables and redrawn by loadSearchHistory after each change. Every edit of the search field
 * is copied into presenter.search, and searchOrders checks it, records it and asks the presenter
 * for a search. The presenter reports back through the view methods, which set the list footer,
 * the paging flags, the count and the empty state.
 */
package com.velvefen.focus.ui.searchOrder

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import co.lujun.androidtagview.TagView

import com.google.common.base.Joiner
import com.google.common.base.Splitter
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivity
import com.velvefen.focus.databinding.SearchOrderActivityBinding
import com.velvefen.focus.global.EventAction
import com.velvefen.focus.listener.EndlessRecyclerOnScrollListener
import com.velvefen.focus.model.Delivery
import com.velvefen.focus.model.MessageEvent
import com.velvefen.focus.model.Order
import com.velvefen.focus.storage.SharedPreferenceUtil
import com.velvefen.focus.ui.customerPoint.CustomerPointActivity
import com.velvefen.focus.ui.dialog.CancelDeliveryDialog
import com.velvefen.focus.ui.dialog.SimpleDialog
import com.velvefen.focus.ui.orderDetail.OrderDetailActivity
import com.velvefen.focus.ui.orderList.OrderAdapter
import com.velvefen.focus.ui.orderList.OrderListStatusDialog
import com.velvefen.focus.ui.orderList.OrderStatusLog
import com.velvefen.focus.ui.sendOrder.SendOrderActivity
import com.velvefen.focus.utils.LoadMoreWrapper

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchOrderActivity : BaseActivity<SearchOrderActivityBinding, SearchOrderPresenter>(),
    SearchOrderView, View.OnClickListener,
    OrderAdapter.IOrderClick {

    /**
     * Wraps orderAdapter to add a load-state footer. Both are lateinit and set only in
     * initView(orders), so calling setAdapterState or adapterNotifyDataSetChanged before that
     * throws.
     */
    private lateinit var adapter: LoadMoreWrapper
    private lateinit var orderAdapter: OrderAdapter

    /**
     * These are set only through setLoadingState and setNoMore. Together they stop onLoadMore from
     * starting a page request while one is running or after there are no more results.
     */
    private var isLoading = false
    private var isNoMore = false

    /**
     * Keeps keywords in the order they were first searched, and addSearchHistory skips duplicates
     * so each keyword appears once.
     */
    private val hisKeywords = ArrayList<String>()

    override fun getViewBinding(): SearchOrderActivityBinding {
        return SearchOrderActivityBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.btnSearch.setOnClickListener(this)
        binding.ivClear.setOnClickListener(this)
        binding.btnClearHistory.setOnClickListener(this)
    }

    override fun initVariables() {
        EventBus.getDefault().register(this)
        presenter = SearchOrderPresenter(this)
        presenter.initView()

        // Empty pieces are dropped, so a stored value of a,,b gives the two keywords a and b.
        Splitter.on(",").omitEmptyStrings()
            .split(SharedPreferenceUtil.getString("search_his"))
            .let {
                hisKeywords.addAll(it)
            }


        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The presenter holds the current keyword, and searchOrders reads it from there
                // rather than from the field.
                presenter.search = s.toString()
                // An empty field, for example after the clear icon is tapped, hides that icon and
                // switches back to the history panel.
                if (TextUtils.isEmpty(s.toString())) {
                    binding.ivClear.visibility = View.GONE
                    showSearchHistory()
                } else {
                    binding.ivClear.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        // Returning true consumes only the keyboard's search action, and other actions fall
        // through. The token of any view in the window is enough to hide the keyboard.
        binding.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 搜索按键action
                searchOrders()
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.ivClear.windowToken, 0)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

    }

    override fun fetchData() {
        loadSearchHistory()
    }

    override fun initView(orders: List<Order>) {
        orderAdapter = OrderAdapter(this@SearchOrderActivity, orders, -1)
            .apply {
                setIOrderClick(this@SearchOrderActivity)
            }

        adapter = LoadMoreWrapper(orderAdapter)


        binding.recyclerView.apply {
            // Item animations are turned off, so full data-set refreshes redraw without change
            // animations.
            itemAnimator = null
            adapter = this@SearchOrderActivity.adapter
        }

        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // searchOrder(false) is the paging call: searchOrders and the delete refresh pass
                // true, and only this scroll listener passes false.
                if (!isNoMore && !isLoading) {
                    adapter.setLoadState(adapter.LOADING)
                    presenter.searchOrder(false)
                }
            }

        })
    }

    /**
     * Rebuilds every tag from hisKeywords and sets the click listener again, so each change to the
     * list must be followed by a call here.
     */
    private fun loadSearchHistory() {
        binding.tagLayout.apply {
            setTags(hisKeywords)
        }

        binding.tagLayout.setOnTagClickListener(object : TagView.OnTagClickListener {
            override fun onTagClick(position: Int, text: String?) {
                // setText fires the TextWatcher, which stores the text in the presenter. That
                // happens before searchOrders() reads presenter.search, so this order must
                // stay. The tag position is assumed to match the index in hisKeywords.
                binding.etSearch.setText(hisKeywords[position])
                searchOrders()
            }

            override fun onSelectedTagDrag(position: Int, text: String?) {

            }

            override fun onTagCrossClick(position: Int) {

            }

            override fun onTagLongClick(position: Int, text: String?) {

            }
        })
    }

    private fun addSearchHistory(keywords: String) {
        // A repeated keyword leaves both the history and the storage untouched.
        if (hisKeywords.contains(keywords)) return
        hisKeywords.add(keywords)
        // The whole list is rewritten each time, for example a and b plus c stores a,b,c.
        SharedPreferenceUtil.putString(
            "search_his",
            Joiner.on(",").skipNulls().join(hisKeywords)
        )
        loadSearchHistory()
    }

    private fun clearSearchHistory() {
        // The stored value and the in-memory list are both cleared before the tags are redrawn
        // empty.
        SharedPreferenceUtil.clearValue("search_his")
        hisKeywords.clear()
        loadSearchHistory()
    }

    private fun searchOrders() {
        // TextUtils.isEmpty only catches null or zero length, so a keyword made of spaces passes,
        // is searched and is saved to history.
        if (TextUtils.isEmpty(presenter.search)) {
            toast("请输入搜索关键字")
            return
        }
        // The keyword is saved before the request, whatever the request returns.
        addSearchHistory(presenter.search)
        presenter.searchOrder(true)
    }

    override fun showSearchHistory() {
        binding.llSearchHistory.visibility = View.VISIBLE
        binding.llHistoryOrders.visibility = View.GONE
    }

    override fun hideSearchHistory() {
        binding.llSearchHistory.visibility = View.GONE
        binding.llHistoryOrders.visibility = View.VISIBLE
    }

    override fun setAdapterState(state: Int) {
        adapter.setLoadState(state)
    }

    override fun setNoOrderState(visibility: Int) {
        binding.llNoOrder.root.visibility = visibility
    }

    override fun adapterNotifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun setSearchCount(count: Int) {
        binding.tvOrderCount.text = "共计${count}个搜索结果"
    }

    /**
     * The scroll listener reads this flag before asking for the next page.
     */
    override fun setLoadingState(isLoading: Boolean) {
        this.isLoading = isLoading
    }

    override fun setNoMore(isNoMore: Boolean) {
        this.isNoMore = isNoMore
    }

    override fun onItemClick(order: Order) {
        val intent = Intent(this, OrderDetailActivity::class.java)
        intent.putExtra("order_id", order.order_id)
        startActivity(intent)
    }

    override fun onSendOrder(order: Order) {
        val intent = Intent(this, SendOrderActivity::class.java)
        intent.putExtra("order", order)
        startActivity(intent)
    }


    override fun onConfirmOrder(order: Order) {
        presenter.confirmOrder(order)
    }

    override fun onCancelDelivery(order: Order) {
        presenter.cancelDeliveryOrder(order)
    }

    override fun onCancelDeliveryFromDialog(order: Order) {
        val bundle = Bundle().apply {
            putParcelableArrayList(
                "all_delivery",
                order.all_delivery as ArrayList<Delivery>
            )
        }

        // The dialog gets the order's deliveries, and its confirm passes the chosen delivery
        // string to cancelGivenDelivery and then closes the dialog.
        val dialog = CancelDeliveryDialog.newInstance(bundle)
        dialog.setICancelDelivery(object : CancelDeliveryDialog.ICancelDelivery {
            override fun onConfirm(delivery: String) {
                presenter.cancelGivenDelivery(order, delivery)
                dialog.dismiss()
            }
        })

        dialog.show(supportFragmentManager, null)

    }

    override fun onCancelThirdOrder(order: Order) {
        presenter.cancelThirdOrder(order)
    }

    override fun onRefuseRefund(order: Order) {
        // dealCancelOrder receives 2 to refuse the refund, and onAgreeRefund passes 1 to agree to
        // it.
        presenter.dealCancelOrder(order, "2")

    }

    override fun onAgreeRefund(order: Order) {
        presenter.dealCancelOrder(order, "1")
    }

    override fun onNaviEnd(order: Order) {
        // Both get_tag and customer_tag are needed to plan a route, and if either is empty a toast
        // shows and nothing opens.
        if (TextUtils.isEmpty(order.get_tag) || TextUtils.isEmpty(order.customer_tag)) {
            toast("地址坐标缺失，无法规划路线")
            return
        }
        startActivity(
            Intent(
                this,
                CustomerPointActivity::class.java
            ).putExtra("order", order)
        )
    }

    override fun onShowStatusDialog(order: Order) {
        presenter.getOrderStatusLog(order)
    }

    /**
     * The logs go to the dialog fragment under the key logs.
     */
    override fun showStatusDialog(logs: ArrayList<OrderStatusLog>) {
        Bundle().apply {
            putParcelableArrayList("logs", logs)
        }.let {
            OrderListStatusDialog.newInstance(it).show(supportFragmentManager, null)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: MessageEvent<Any>) {
        // Only DELETE_ORDER is acted on, and it runs searchOrder(true) again, the same call
        // searchOrders makes, without adding to the history. Other actions are ignored.
        when (event.action) {
            EventAction.DELETE_ORDER -> {
                presenter.searchOrder(true)
            }
            else -> {}
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_search -> {
                searchOrders()
            }
            R.id.iv_clear -> {
                binding.etSearch.setText("")
            }
            R.id.btn_clear_history -> {
                // Clearing the history asks first: only the confirm button wipes it, and both
                // buttons close the dialog.
                val dialog = SimpleDialog.Builder()
                dialog.setTitle("提示")
                dialog.setMessage("是否一键清除所有的搜索历史记录")
                dialog.setNegativeButton("取消") { fragment ->
                    fragment?.dismiss()
                }
                dialog.setPositiveButton("确认") { fragment ->
                    clearSearchHistory()
                    fragment?.dismiss()
                }

                dialog.show(this)
            }
        }
    }

    override fun onDestroy() {
        // This matches the register call in initVariables and is done before super, so no further
        // events reach this activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
