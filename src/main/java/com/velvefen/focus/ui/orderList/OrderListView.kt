/*
 * Contract that the order-list presenter drives: list binding, adapter footer and loading states,
 * the refresh indicator, visibility of the empty-order view and the status-log dialog.
 */
package com.velvefen.focus.ui.orderList

import com.velvefen.focus.base.BaseView
import com.velvefen.focus.model.Order

interface OrderListView : BaseView {
    fun initView(orders: List<Order>)
    fun adapterNotifyDataSetChanged()
    fun setAdapterState(state: Int)
    fun setLoadingState(isLoading: Boolean)
    fun setRefreshing(refreshing: Boolean)
    fun setNoMore(isNoMore: Boolean)
    fun setNoOrderState(visibility: Int)
    fun showStatusDialog( logs: ArrayList<OrderStatusLog>)
}
