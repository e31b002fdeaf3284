/*
 * Screen callbacks the order detail presenter uses to render an order and show its logs.
 */
package com.velvefen.focus.ui.orderDetail

import com.velvefen.focus.base.BaseView
import com.velvefen.focus.model.DetailLog
import com.velvefen.focus.model.Order

interface OrderDetailView : BaseView {

    fun loadOrderInfo(order: Order)

    fun showOrderLogDialog(logs: ArrayList<DetailLog>)

}
