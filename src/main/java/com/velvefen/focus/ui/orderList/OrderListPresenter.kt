/*
 * Drives the order list screen by paging orders for the current status filter from the model into
 * a list it shares with the view, and turning each result into view calls for the refresh
 * indicator, the adapter footer and the empty-list view. Order actions such as cancelling,
 * confirming or answering a cancel request each show a progress dialog and, on success, show a
 * toast and reload from page 1. getOrderStatusLog builds OrderStatusLog rows, either from a server
 * log request or from the order itself, and passes them to the view's dialog. initView hands the
 * view the same list object that getOrders later clears and fills in place.
 */
package com.velvefen.focus.ui.orderList

import android.view.View
import com.velvefen.focus.base.BasePresenter
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.model.Order
import com.velvefen.focus.model.OrderLogResult
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.exception.NetErrorException
import com.velvefen.focus.utils.TimeUtils

class OrderListPresenter(view: OrderListView) : BasePresenter<OrderListView, OrderListModel>(view) {
    /**
     * Adapter states sent through setAdapterState: LOADING_COMPLETE after a page is appended,
     * LOADING_END when a later page comes back empty, and LOADING_COMPLETE_HIDE after a failure or
     * an empty refresh.
     */
    val LOADING_COMPLETE = 2
    val LOADING_END = 3
    val LOADING_COMPLETE_HIDE = 4
    /**
     * The single backing list for the screen; it is cleared only on a successful refresh, so old
     * rows stay if a refresh fails.
     */
    private val orders = ArrayList<Order>()

    /**
     * Next page to request: reset to 1 on refresh and advanced only after a non-empty page, so an
     * empty or failed page is requested again on the next load.
     */
    private var mPage = 1
    /**
     * Status filter sent with every list request; getOrderStatusLog takes its own status argument
     * instead of this field.
     */
    private var status = 0

    override fun bindModel(): OrderListModel {
        return OrderListModel()
    }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun initView() {
        view.initView(orders)
    }

    /**
     * Loads page mPage with a page size of 15; isRefresh restarts at page 1 and replaces the list
     * instead of appending to it.
     */
    fun getOrders(isRefresh: Boolean) {
        if (isRefresh)
            mPage = 1
        model?.getOrders(
            status,
            mPage,
            15,
            0,
            object : HttpCallBack<List<Order>>() {
                override fun onStart() {
                    // Only a refresh shows the refresh indicator, while every load sets the
                    // loading state; onFinish clears both.
                    if (isRefresh)
                        view.setRefreshing(true)
                    view.setLoadingState(true)
                }

                override fun onFinish() {
                    view.setLoadingState(false)
                    view.setRefreshing(false)
                }

                override fun onFail(error: NetErrorException) {
                    view.toast(error.message)
                    view.setAdapterState(LOADING_COMPLETE_HIDE)
                }

                override fun onSuccess(res: List<Order>) {
                    // Clearing and notifying before the empty check means an empty refresh leaves
                    // a blank list rather than stale rows.
                    if (isRefresh) {
                        orders.clear()
                        view.adapterNotifyDataSetChanged()
                    }
                    // Example: a refresh that returns nothing shows the no-order view and stops
                    // with mPage still 1, while a refresh that returns 15 orders hides that view,
                    // appends the orders and moves mPage to 2.
                    if (isRefresh && res.isEmpty()) {
                        view.setNoOrderState(View.VISIBLE)
                        view.setAdapterState(LOADING_COMPLETE_HIDE)
                        return
                    } else {
                        view.setNoOrderState(View.GONE)
                    }
                    // Reached with an empty result only on a later page, which marks the end of
                    // the list without changing mPage.
                    if (res.isEmpty()) {
                        view.setAdapterState(LOADING_END)
                        view.setNoMore(true)
                        return
                    }
                    orders.addAll(res)
                    view.setAdapterState(LOADING_COMPLETE)
                    mPage++
                    view.setNoMore(false)
                }
            })
    }

    /**
     * Each order action has the same shape: a progress dialog for the life of the request, then on
     * success a toast and getOrders(true), which resets paging so the list is reloaded from page 1
     * with current data.
     */
    fun cancelDeliveryOrder(order: Order) {
        model?.cancelDeliveryOrder(
            order.order_id,
            object : HttpCallBack<List<EmptyData>>() {
                override fun onStart() {
                    super.onStart()
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    view.dismissProgressDialog()
                }

                override fun onSuccess(res: List<EmptyData>) {
                    view.toast("撤销成功")
                    getOrders(true)
                }
            })
    }

    /**
     * Same flow as cancelDeliveryOrder, but it calls the model's cancelThirdOrder.
     */
    fun cancelThirdOrder(order: Order) {
        model?.cancelThirdOrder(
            order.order_id,
            object : HttpCallBack<List<EmptyData>>() {
                override fun onStart() {
                    super.onStart()
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    view.dismissProgressDialog()
                }

                override fun onSuccess(res: List<EmptyData>) {
                    view.toast("取消成功")
                    getOrders(true)
                }
            })
    }

    /**
     * type is passed to the model unchanged, together with the order id.
     */
    fun dealCancelOrder(order: Order, type: String) {
        model?.dealCancelOrder(
            order.order_id,
            type,
            object : HttpCallBack<List<EmptyData>>() {
                override fun onStart() {
                    super.onStart()
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    view.dismissProgressDialog()
                }

                override fun onSuccess(res: List<EmptyData>) {
                    view.toast("操作成功")
                    getOrders(true)
                }
            })
    }

    fun confirmOrder(order: Order) {
        model?.confirmOrder(
            order.order_id,
            object : HttpCallBack<List<EmptyData>>() {
                override fun onStart() {
                    super.onStart()
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    view.dismissProgressDialog()
                }

                override fun onSuccess(res: List<EmptyData>) {
                    view.toast("接单成功")
                    getOrders(true)
                }
            })
    }

    /**
     * delivery is forwarded unchanged, and success reloads the list as the other actions do.
     */
    fun cancelGivenDelivery(order: Order, delivery: String) {
        model?.cancelGivenDelivery(
            order.order_id,
            delivery,
            object : HttpCallBack<List<EmptyData>>() {
                override fun onStart() {
                    super.onStart()
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    view.dismissProgressDialog()
                }

                override fun onSuccess(res: List<EmptyData>) {
                    view.toast("取消成功")
                    getOrders(true)
                }
            })
    }

    /**
     * status chooses where the rows come from: 5 reads urge logs, 6 builds rows locally with no
     * request, and any other value reads the order log but adds rows only for 2 or 3, so other
     * values show an empty dialog.
     */
    fun getOrderStatusLog(status: Int, order: Order) {
        when (status) {
            // Urged orders: one entry per customer urge
            5 -> {
                model?.getUrgeOrderLogs(
                    order.order_id,
                    object : HttpCallBack<OrderLogResult>() {
                        override fun onStart() {
                            super.onStart()
                            view.showProgressDialog()
                        }

                        override fun onFinish() {
                            super.onFinish()
                            view.dismissProgressDialog()
                        }

                        override fun onSuccess(res: OrderLogResult) {
                            val logs = ArrayList<OrderStatusLog>()
                            res.apply {
                                // Adds one row per urge, numbered from 1 in list order; the time
                                // is characters 9 to 13 of create_time, so each create_time needs
                                // at least 14 characters.
                                for (i in list.indices) {
                                    logs.add(
                                        OrderStatusLog(
                                            "顾客第${i + 1}次催单",
                                            "",
                                            list[i].create_time.substring(9, 14)
                                        )
                                    )
                                }
                            }

                            view.showStatusDialog(logs)
                        }
                    })
            }
            // Canceled orders: built locally from the order itself
            6 -> {
                val logs = ArrayList<OrderStatusLog>()
                // A cancel_status of "0" adds no refund row; "2" gives the refused-refund text and
                // any other value gives the agreed-refund text, and that row is placed before the
                // reason row.
                if (order.cancel_status != "0") {
                    logs.add(
                        OrderStatusLog(
                            "${order.from_name} - ${if (order.cancel_status == "2") "已拒绝退款" else "已同意退款"}",
                            "已取消",
                            ""
                        )
                    )
                }
                // The reason row is always added; cancel_time must parse as a Long before it is
                // passed to TimeUtils.getHMDate.
                logs.add(
                    OrderStatusLog(
                        "${order.from_name} - ${order.reason}",
                        "已取消",
                        TimeUtils.getHMDate(order.cancel_time.toLong())
                    )
                )
                view.showStatusDialog(logs)
            }
            else -> {
                model?.getOrderLogs(order.order_id, object : HttpCallBack<OrderLogResult>() {
                    override fun onStart() {
                        super.onStart()
                        view.showProgressDialog()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        view.dismissProgressDialog()
                    }

                    override fun onSuccess(res: OrderLogResult) {
                        val logs = ArrayList<OrderStatusLog>()
                        // For status 2 all dispatch rows come first, then all cancelled-delivery
                        // rows, and each one shows the server's status_time unchanged.
                        if (status == 2) {
                            res.header.delivery.forEach {
                                logs.add(
                                    OrderStatusLog(
                                        "${it.delivery_name} - 第${it.type_number}次发单",
                                        "待抢单",
                                        it.status_time
                                    )
                                )
                            }
                            res.header.cancel_delivery.forEach {
                                logs.add(
                                    OrderStatusLog(
                                        "${it.delivery_name} - 已取消配送",
                                        "待抢单",
                                        it.status_time
                                    )
                                )
                            }
                        }

                        // For status 3 only the last entry of res.list is used, so that list must
                        // not be empty; its rider name and phone form the title.
                        if (status == 3) {
                            res.list.last().apply {
                                logs.add(
                                    OrderStatusLog(
                                        "${rider_info.rider_name} · ${rider_info.rider_phone}",
                                        title,
                                        "· ${create_time.substring(9, 14)}"
                                    )
                                )
                            }
                        }
                        view.showStatusDialog(logs)
                    }
                })
            }
        }
    }
}
