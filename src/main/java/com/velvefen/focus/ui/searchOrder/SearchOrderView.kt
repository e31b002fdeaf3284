/*
 * Callbacks that SearchOrderPresenter calls to bind the list, hide search history, show the count,
 * and set loading, empty and adapter states and the status dialog.
 */
package com.velvefen.focus.ui.searchOrder

import com.velvefen.focus.base.BaseView
import com.velvefen.focus.model.Order
import com.velvefen.focus.ui.orderList.OrderStatusLog

interface SearchOrderView: BaseView {

    fun initView(orders: List<Order>)

    fun showSearchHistory()

    fun hideSearchHistory()

    fun setSearchCount(count: Int)

    fun setLoadingState(isLoading: Boolean)

    fun adapterNotifyDataSetChanged()

    fun setNoOrderState(visibility: Int)

    /**
     * Receives the presenter's LOADING_* codes.
     */
    fun setAdapterState(state: Int)

    fun setNoMore(isNoMore: Boolean)

    fun showStatusDialog(logs: ArrayList<OrderStatusLog>)

}
