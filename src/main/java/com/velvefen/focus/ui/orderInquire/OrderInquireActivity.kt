/*
 * Runs an order search screen: a filter panel (free text, status chips, date chips or a date
 * range, order source list) feeds an OrderInquirePresenter, and a paged result list shows what it
 * finds. The presenter is created in initVariables, and every later call here reads or writes its
 * fields (search, status, dates, source), so it must exist first. It drives this activity back
 * through OrderInquireView callbacks that build the list, swap panels and set paging flags. Chip
 * highlighting and presenter state are set by separate calls that callers keep in step. EventBus
 * registration lives from initVariables to onDestroy.
 */
package com.velvefen.focus.ui.orderInquire

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.util.Pair
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.velvefen.focus.R
import com.velvefen.focus.base.BaseActivity
import com.velvefen.focus.base.BaseViewHolder
import com.velvefen.focus.databinding.OrderInquireActivityBinding
import com.velvefen.focus.databinding.OrderInquireFromItemBinding
import com.velvefen.focus.global.EventAction
import com.velvefen.focus.listener.EndlessRecyclerOnScrollListener
import com.velvefen.focus.model.Delivery
import com.velvefen.focus.model.MessageEvent
import com.velvefen.focus.model.Order
import com.velvefen.focus.model.OrderInquireFrom
import com.velvefen.focus.ui.customerPoint.CustomerPointActivity
import com.velvefen.focus.ui.dialog.CancelDeliveryDialog
import com.velvefen.focus.ui.orderDetail.OrderDetailActivity
import com.velvefen.focus.ui.orderList.OrderAdapter
import com.velvefen.focus.ui.orderList.OrderListStatusDialog
import com.velvefen.focus.ui.orderList.OrderStatusLog
import com.velvefen.focus.ui.sendOrder.SendOrderActivity
import com.velvefen.focus.utils.LoadMoreWrapper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The presenter drives the view through the OrderInquireView callbacks, and OrderAdapter reports
 * row actions through IOrderClick.
 */
class OrderInquireActivity :
    BaseActivity<OrderInquireActivityBinding, OrderInquirePresenter>(),
    OrderInquireView,
    View.OnClickListener,
    OrderAdapter.IOrderClick {

    /**
     * Both flags are written only by the presenter through setLoadingState and setNoMore;
     * onLoadMore checks both, so no page is requested while one is loading or after the end.
     */
    private var isLoading = false
    private var isNoMore = false
    /**
     * Assigned only in initView(orders), so setAdapterState and adapterNotifyDataSetChanged throw
     * if they run before the presenter has called it.
     */
    private lateinit var orderAdapter: OrderAdapter
    private lateinit var adapter: LoadMoreWrapper

    override fun getViewBinding(): OrderInquireActivityBinding {
        return OrderInquireActivityBinding.inflate(layoutInflater)
    }

    /**
     * All controls share this one listener and onClick dispatches on view id, so a new control
     * needs both a registration here and a branch there.
     */
    override fun initView() {
        binding.btnSearch.setOnClickListener(this)
        binding.ivClear.setOnClickListener(this)
        binding.tvStatusAll.setOnClickListener(this)
        binding.tvStatus1.setOnClickListener(this)
        binding.tvStatus7.setOnClickListener(this)
        binding.tvStatus8.setOnClickListener(this)
        binding.tvStatus20.setOnClickListener(this)
        binding.tvStatus21.setOnClickListener(this)
        binding.tvDateToday.setOnClickListener(this)
        binding.tvDateWeek.setOnClickListener(this)
        binding.tvDateMonth.setOnClickListener(this)
        binding.tvDateRange.setOnClickListener(this)
        binding.btnCancel.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
        binding.viewEmpty.setOnClickListener(this)
    }

    override fun initVariables() {
        // Paired with the unregister in onDestroy; refresh is the subscriber it enables.
        EventBus.getDefault().register(this)
        presenter = OrderInquirePresenter(this)
        presenter.initView()
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every edit is copied into presenter.search, but no search runs until the confirm
            // button; the clear icon shows only while the text is non-empty.
            override fun afterTextChanged(s: Editable?) {
                presenter.search = s.toString()
                if (!TextUtils.isEmpty(s.toString())) {
                    binding.ivClear.visibility = View.VISIBLE
                } else {
                    binding.ivClear.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Each presenter call is followed by the matching chip highlight, because neither updates the
     * other.
     */
    override fun fetchData() {
        presenter.orderFromType()
        presenter.setDate(0)
        selectDate(0)
        presenter.setStatus("")
        selectStatus(0)
    }

    override fun initView(orders: List<Order>) {
        orderAdapter = OrderAdapter(this, orders, -1)
        orderAdapter.setIOrderClick(this)

        // LoadMoreWrapper wraps the order adapter so setLoadState can change its loading state;
        // with no item animator, data-set changes redraw without change animations.
        adapter = LoadMoreWrapper(orderAdapter)
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                if (!isNoMore && !isLoading) {
                    // searchOrder(false) is used only here; the confirm button and the delete
                    // event both call searchOrder(true).
                    adapter.setLoadState(adapter.LOADING)
                    presenter.searchOrder(false)
                }
            }
        })
    }

    override fun setOrderFroms(orderFroms: ArrayList<OrderInquireFrom>) {
        // The passed list is changed in place: an entry with empty type is put first, and it is
        // highlighted whenever presenter.source equals the empty string.
        orderFroms.add(0, OrderInquireFrom("", "", "全部"))
        val adapter = OrderFromAdapter(orderFroms)
        binding.rvFrom.adapter = adapter
    }

    /**
     * hideFilter and showFilter set the same six views to opposite states, so a view added to one
     * must be added to the other.
     */
    override fun hideFilter() {
        binding.llFilter.visibility = View.GONE
        binding.llSearch.visibility = View.GONE

        binding.llOrders.visibility = View.VISIBLE
        binding.tvTitle.visibility = View.VISIBLE
        binding.btnSearch.visibility = View.VISIBLE
    }

    override fun showFilter() {
        binding.llFilter.visibility = View.VISIBLE
        binding.llSearch.visibility = View.VISIBLE

        binding.llOrders.visibility = View.GONE
        binding.tvTitle.visibility = View.GONE
        binding.btnSearch.visibility = View.GONE
    }

    override fun showDates(startDate: String, endDate: String) {
        // Example: "2024-05-01" and "2024-05-07" appear as the start, the separator, then the end,
        // with no spaces.
        binding.tvDate.text = "${startDate}至$endDate"
    }

    override fun setAdapterState(state: Int) {
        adapter.setLoadState(state)
    }

    override fun setNoOrderState(visibility: Int) {
        // The value is applied as given, so callers pass a View visibility constant.
        binding.llNoOrder.root.visibility = visibility
    }

    override fun adapterNotifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun setSearchCount(count: Int) {
        binding.tvOrderCount.text = "共计" + count + "个搜索结果"
    }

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

    /**
     * The dialog receives the order's deliveries under "all_delivery"; the string it returns goes
     * to cancelGivenDelivery with the same order, then the dialog closes.
     */
    override fun onCancelDeliveryFromDialog(order: Order) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("all_delivery", order.all_delivery as ArrayList<Delivery>)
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
        // Refusing sends "2" and agreeing sends "1" to the same presenter call.
        presenter.dealCancelOrder(order, "2")
    }

    override fun onAgreeRefund(order: Order) {
        presenter.dealCancelOrder(order, "1")
    }

    override fun onNaviEnd(order: Order) {
        // Both get_tag and customer_tag must be non-empty to open the route screen; otherwise only
        // a toast is shown.
        if (!TextUtils.isEmpty(order.get_tag) && !TextUtils.isEmpty(order.customer_tag)) {
            startActivity(
                Intent(this, CustomerPointActivity::class.java)
                    .putExtra("order", order)
            )
        } else {
            toast("地址坐标缺失，无法规划路线")
        }
    }

    override fun onShowStatusDialog(order: Order) {
        // Only the request starts here; the presenter later calls showStatusDialog with the logs
        // it fetched.
        presenter.getOrderStatusLog(order)
    }

    override fun showStatusDialog(logs: ArrayList<OrderStatusLog>) {
        val bundle = Bundle()
        bundle.putParcelableArrayList("logs", logs)
        val dialog = OrderListStatusDialog.newInstance(bundle)
        dialog.show(supportFragmentManager, null)
    }

    private fun showDateRange() {
        // Locale.setDefault changes the default for the whole process, so later formatting
        // anywhere in the app also uses it.
        Locale.setDefault(Locale.CHINA)
        val builder = MaterialDatePicker.Builder.dateRangePicker()
        builder.setCalendarConstraints(MaterialDatePickerLimitRange.limitRange().build())
        builder.setTitleText("选择时间范围")
        val picker = builder.build()
        picker.addOnPositiveButtonClickListener(object :
            MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
            override fun onPositiveButtonClick(selection: Pair<Long, Long>) {
                // The picked dates go straight into presenter.start_date and end_date, bypassing
                // setDate; for example, a selection value of 0 ms formats as "1970-01-01".
                val format = SimpleDateFormat("yyyy-MM-dd")
                // The picker gives each day as its midnight in UTC, so it is read in UTC.
                format.timeZone = TimeZone.getTimeZone("UTC")
                presenter.start_date = format.format(Date(selection.first!!))
                presenter.end_date = format.format(Date(selection.second!!))
                showDates(presenter.start_date, presenter.end_date)
            }
        })
        // The picker's own toString serves as the fragment tag.
        picker.show(supportFragmentManager, picker.toString())
    }

    /**
     * Array order differs from the id order in onClick: index 1 is tv_status_7 and index 2 is
     * tv_status_1, so onClick passes the array index, e.g. tv_status_21 sends "21" with index 4.
     */
    private fun selectStatus(select: Int) {
        val views = arrayOf(
            binding.tvStatusAll, binding.tvStatus7, binding.tvStatus1,
            binding.tvStatus8, binding.tvStatus21, binding.tvStatus20
        )
        // Every chip is reset to grey before one is set orange, so exactly one stays highlighted;
        // an index outside 0..5 throws.
        for (index in 0..5) {
            val view = views[index]
            view.setBackgroundResource(R.drawable.bg_corner_2dp_grey)
            view.setTextColor(resources.getColor(R.color.grey_dark_text))
        }
        views[select].setBackgroundResource(R.drawable.bg_corner_2dp_orange)
        views[select].setTextColor(resources.getColor(R.color.white))
    }

    private fun selectDate(select: Int) {
        val views = arrayOf(
            binding.tvDateToday, binding.tvDateWeek, binding.tvDateMonth, binding.tvDateRange
        )
        // Same reset-then-highlight as selectStatus, over four chips; the index must be 0..3.
        for (index in 0..3) {
            val view = views[index]
            view.setBackgroundResource(R.drawable.bg_corner_2dp_grey)
            view.setTextColor(resources.getColor(R.color.grey_dark_text))
        }
        views[select].setBackgroundResource(R.drawable.bg_corner_2dp_orange)
        views[select].setTextColor(resources.getColor(R.color.white))
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refresh(event: MessageEvent<Any>) {
        // Only DELETE_ORDER reloads, by the same call the confirm button makes; other actions are
        // ignored.
        if (event.action == EventAction.DELETE_ORDER) {
            presenter.searchOrder(true)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_search -> {
                showFilter()
                binding.etSearch.requestFocus()
            }

            R.id.iv_clear -> {
                binding.etSearch.setText("")
            }

            R.id.tv_status_all -> {
                presenter.setStatus("")
                selectStatus(0)
            }

            R.id.tv_status_7 -> {
                presenter.setStatus("7")
                selectStatus(1)
            }

            R.id.tv_status_1 -> {
                presenter.setStatus("1")
                selectStatus(2)
            }

            R.id.tv_status_8 -> {
                presenter.setStatus("8")
                selectStatus(3)
            }

            R.id.tv_status_21 -> {
                presenter.setStatus("21")
                selectStatus(4)
            }

            R.id.tv_status_20 -> {
                presenter.setStatus("20")
                selectStatus(5)
            }

            R.id.tv_date_today -> {
                presenter.setDate(0)
                selectDate(0)
            }

            R.id.tv_date_week -> {
                // The value given to setDate is not the chip index: the week chip sends 6 but
                // highlights chip 1, and the month chip sends 29 and highlights chip 2.
                presenter.setDate(6)
                selectDate(1)
            }

            R.id.tv_date_month -> {
                presenter.setDate(29)
                selectDate(2)
            }

            R.id.tv_date_range -> {
                showDateRange()
                // The range chip lights up as soon as the picker opens; the presenter dates change
                // only when the positive button is pressed.
                selectDate(3)
            }

            // Cancel and the empty area both close the panel and dismiss the keyboard; ivClear
            // only supplies a token of this window.
            R.id.btn_cancel, R.id.view_empty -> {
                hideFilter()
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.ivClear.windowToken, 0)
            }

            R.id.btn_confirm -> {
                // This branch does not call hideFilter itself; it only starts the search and
                // dismisses the keyboard.
                presenter.searchOrder(true)
                val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE)
                        as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.ivClear.windowToken, 0)
            }
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Inner class, so its rows read and write the activity's presenter and resources directly.
     */
    inner class OrderFromAdapter(private val froms: List<OrderInquireFrom>) :
        RecyclerView.Adapter<OrderFromAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding =
                OrderInquireFromItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val from = froms[position]
            holder.binding.tvName.text = from.type_name
            // A row is highlighted when its type equals presenter.source; with distinct types, at
            // most one row matches.
            if (presenter.source == from.type) {
                holder.binding.tvName.setBackgroundResource(R.drawable.bg_corner_2dp_orange)
                holder.binding.tvName.setTextColor(resources.getColor(R.color.white))
            } else {
                holder.binding.tvName.setBackgroundResource(R.drawable.bg_corner_2dp_grey)
                holder.binding.tvName.setTextColor(resources.getColor(R.color.grey_dark_text))
            }
            // A click sets presenter.source and rebinds every row so the highlight moves; it
            // starts no search until confirm.
            holder.binding.tvName.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    presenter.source = from.type
                    notifyDataSetChanged()
                }
            })
        }

        override fun getItemCount(): Int {
            // Counts the list as given, including the leading entry added in setOrderFroms.
            return froms.size
        }

        /**
         * Exposes the item binding through BaseViewHolder, which onBindViewHolder reads as
         * holder.binding.
         */
        inner class ViewHolder(binding: OrderInquireFromItemBinding) :
            BaseViewHolder<OrderInquireFromItemBinding>(binding)
    }

}
