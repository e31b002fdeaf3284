/*
 * Lets the presenter request permission, update tab counts and rebuild the tabs.
 */
package com.velvefen.focus.ui.main

import com.velvefen.focus.base.BaseView
import com.velvefen.focus.model.OrderStat

interface MainView : BaseView {

    fun requestPermission()

    fun updateOrderStat(orderStat: OrderStat)

    fun setPageAdapter()
}
