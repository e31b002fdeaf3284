/*
 * Drives an order search screen: it owns the orders list that the view's adapter receives in
 * initView, fills it page by page from the model's searchOrder call, and tells the view which
 * loading, empty and end-of-list state to show. The order actions pass the order's id to the
 * model, and most of them re-run the search from page 1 on success so the list shows the new
 * state. getOrderStatusLog builds the entries for the status dialog, either from the order itself
 * or from fetched logs. Set search before calling searchOrder.
 */
package com.velvefen.focus.ui.searchOrder

import android.view.View
import com.velvefen.focus.base.BasePresenter
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.model.Order
import com.velvefen.focus.model.OrderLogResult
import com.velvefen.focus.model.SearchOrderResult
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.exception.NetErrorException
import com.velvefen.focus.ui.orderList.OrderStatusLog
import com.velvefen.focus.utils.TimeUtils

class SearchOrderPresenter(view: SearchOrderView) :
    BasePresenter<SearchOrderView, SearchOrderModal>(view) {

    /**
     * Sent as the "search" parameter on every searchOrder call.
     */
    var search = ""

    /**
     * Codes passed to view.setAdapterState; what each one shows is decided by the view.
     */
    val LOADING_COMPLETE = 2
    val LOADING_END = 3
    val LOADING_COMPLETE_HIDE = 4

    /**
     * Next page to request: reset to 1 on refresh and advanced only after a page that returned
     * rows.
     */
    private var mPage = 1

    /**
     * Handed to the view in initView, so it is changed in place and never replaced; the view is
     * told to redraw through its own calls.
     */
    private val orders = ArrayList<Order>()

    override fun bindModel() = SearchOrderModal()

    fun initView() {
        view.initView(orders)
    }

    /**
     * Requests one page of 15 results. A refresh resets to page 1, shows a progress dialog and
     * replaces the list; otherwise the page is appended. Example: after pages 1 and 2 returned
     * rows, mPage is 3; a refresh sends page=1 and, if that page has rows, leaves mPage at 2.
     */
    fun searchOrder(isRefresh: Boolean) {
        if (isRefresh) {
            mPage = 1
        }
        val map = LinkedHashMap<String, String>()
        map["search"] = search
        map["page"] = mPage.toString()
        map["limit"] = "15"

        model?.searchOrder(map, object : HttpCallBack<SearchOrderResult>() {
            override fun onSuccess(res: SearchOrderResult) {
                view.hideSearchHistory()
                view.setSearchCount(res.count)
                // The list is cleared only once the response arrives, so a failed refresh keeps
                // the old rows on screen.
                if (isRefresh) {
                    orders.clear()
                    view.adapterNotifyDataSetChanged()
                }
                // An empty first page shows the no-order state; an empty later page marks the end
                // of results and sets no-more.
                if (isRefresh && res.list.isEmpty()) {
                    view.setNoOrderState(View.VISIBLE)
                    view.setAdapterState(LOADING_COMPLETE_HIDE)
                } else {
                    view.setNoOrderState(View.GONE)
                    if (res.list.isNotEmpty()) {
                        orders.addAll(res.list)
                        view.setAdapterState(LOADING_COMPLETE)
                        // Because the page only advances on rows, an empty page is asked for again
                        // on the next load-more.
                        mPage++
                        view.setNoMore(false)
                    } else {
                        view.setAdapterState(LOADING_END)
                        view.setNoMore(true)
                    }
                }
            }

            override fun onStart() {
                super.onStart()
                if (isRefresh)
                    view.showProgressDialog()
                view.setLoadingState(true)
            }

            override fun onFail(e: NetErrorException) {
                view.toast(e.message!!)
                view.setAdapterState(LOADING_COMPLETE_HIDE)
            }

            override fun onFinish() {
                super.onFinish()
                view.dismissProgressDialog()
                view.setLoadingState(false)
            }
        })
    }

    /**
     * On success this only shows a toast; it does not re-run the search.
     */
    fun cancelDeliveryOrder(order: Order) {
        model?.cancelDeliveryOrder(order.order_id, object : HttpCallBack<List<EmptyData>>() {
            override fun onSuccess(res: List<EmptyData>) {
                view.toast("撤销成功")
            }

            override fun onStart() {
                super.onStart()
                view.showProgressDialog()
            }

            override fun onFinish() {
                super.onFinish()
                view.dismissProgressDialog()
            }
        })
    }

    /**
     * On success the search reloads from page 1, so any extra pages already loaded are dropped.
     */
    fun cancelThirdOrder(order: Order) {
        model?.cancelThirdOrder(order.order_id, object : HttpCallBack<List<EmptyData>>() {
            override fun onSuccess(res: List<EmptyData>) {
                view.toast("取消成功")
                searchOrder(true)
            }

            override fun onStart() {
                super.onStart()
                view.showProgressDialog()
            }

            override fun onFinish() {
                super.onFinish()
                view.dismissProgressDialog()
            }
        })
    }

    fun dealCancelOrder(order: Order, type: String) {
        model?.dealCancelOrder(
            order.order_id,
            type,
            object : HttpCallBack<List<EmptyData>>() {
            override fun onSuccess(res: List<EmptyData>) {
                view.toast("操作成功")
                searchOrder(true)
            }

            override fun onStart() {
                super.onStart()
                view.showProgressDialog()
            }

            override fun onFinish() {
                super.onFinish()
                view.dismissProgressDialog()
            }
        })
    }

    fun confirmOrder(order: Order) {
        model?.confirmOrder(order.order_id, object : HttpCallBack<List<EmptyData>>() {
            override fun onSuccess(res: List<EmptyData>) {
                view.toast("接单成功")
                searchOrder(true)
            }

            override fun onStart() {
                super.onStart()
                view.showProgressDialog()
            }

            override fun onFinish() {
                super.onFinish()
                view.dismissProgressDialog()
            }
        })
    }

    fun cancelGivenDelivery(order: Order, delivery: String) {
        model?.cancelGivenDelivery(order.order_id, delivery, object : HttpCallBack<List<EmptyData>>() {
            override fun onSuccess(res: List<EmptyData>) {
                view.toast("取消成功")
                searchOrder(true)
            }

            override fun onStart() {
                super.onStart()
                view.showProgressDialog()
            }

            override fun onFinish() {
                super.onFinish()
                view.dismissProgressDialog()
            }
        })
    }

    /**
     * For status 8 the dialog entries come from the order's own fields with no request; any other
     * status fetches the order's logs first and shows the dialog when they arrive.
     */
    fun getOrderStatusLog(order: Order) {
        when (order.status) {
            "8" -> {
                val list = ArrayList<OrderStatusLog>()
                // A cancel_status other than "0" adds a refund entry before the cancel entry: "2"
                // picks the refused text, and any other non-zero value picks the agreed text.
                if (order.cancel_status != "0")
                    list.add(
                        OrderStatusLog(
                            "${order.from_name} - ${if (order.cancel_status == "2") "已拒绝退款" else "已同意退款"}",
                            "已取消",
                            ""
                        )
                    )
                // cancel_time is parsed as a Long and formatted by TimeUtils.getHMDate.
                list.add(OrderStatusLog("${order.from_name} - ${order.reason}", "已取消", TimeUtils.getHMDate(order.cancel_time.toLong())))
                view.showStatusDialog(list)
            }
            else -> {
                model?.getOrderLogs(order.order_id, object : HttpCallBack<OrderLogResult>() {
                    override fun onSuccess(res: OrderLogResult) {
                        val list = ArrayList<OrderStatusLog>()
                        val status = order.status.toInt()
                        // Statuses 4 to 6 show only the last log entry, with rider name and phone;
                        // its time column is "· " followed by characters 9 to 13 of create_time.
                        if (status in 4..6) {
                            val lastLog = res.list.last()
                            list.add(
                                OrderStatusLog(
                                    "${lastLog.rider_info.rider_name} · ${lastLog.rider_info.rider_phone}",
                                    lastLog.title,
                                    "· ${lastLog.create_time.substring(9, 14)}"
                                )
                            )
                        }
                        // Statuses 2 and 3 list every dispatch and then every cancelled dispatch,
                        // in header order. Other statuses add nothing here, and the dialog is
                        // still shown with an empty list.
                        if (status in 2..3) {
                            for (delivery in res.header.delivery)
                                list.add(OrderStatusLog("${delivery.delivery_name} - 第${delivery.type_number}次发单", "待抢单", delivery.status_time))
                            for (delivery in res.header.cancel_delivery)
                                list.add(OrderStatusLog("${delivery.delivery_name} - 已取消配送", "待抢单", delivery.status_time))
                        }
                        view.showStatusDialog(list)
                    }

                    override fun onStart() {
                        super.onStart()
                        view.showProgressDialog()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        view.dismissProgressDialog()
                    }
                })
            }
        }
    }
}
