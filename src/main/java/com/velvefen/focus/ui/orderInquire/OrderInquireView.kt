/*
 * Declares the callbacks OrderInquirePresenter uses to drive the search screen: filters and dates,
 * loading and empty states, list refresh and the status-history dialog.
 */
package com.velvefen.focus.ui.orderInquire

import com.velvefen.focus.base.BaseView
import com.velvefen.focus.model.Order
import com.velvefen.focus.model.OrderInquireFrom
import com.velvefen.focus.ui.orderList.OrderStatusLog

interface OrderInquireView : BaseView {

    fun setOrderFroms(orderFroms: ArrayList<OrderInquireFrom>)

    fun setLoadingState(isLoading: Boolean)

    /**
     * Receives View.VISIBLE or View.GONE.
     */
    fun setNoOrderState(visibility: Int)

    fun hideFilter()

    fun showDates(startDate: String, endDate: String)

    fun showFilter()

    fun adapterNotifyDataSetChanged()

    /**
     * Receives the presenter's LOADING_COMPLETE, LOADING_END or LOADING_COMPLETE_HIDE values.
     */
    fun setAdapterState(state: Int)

    fun setSearchCount(count: Int)

    fun setNoMore(isNoMore: Boolean)

    /**
     * Gets the presenter's shared list, which later searches fill in place.
     */
    fun initView(orders: List<Order>)

    fun showStatusDialog(logs: ArrayList<OrderStatusLog>)
}
