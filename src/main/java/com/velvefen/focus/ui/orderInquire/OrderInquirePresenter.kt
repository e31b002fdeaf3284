/*
 * Drives an order search screen. It holds the filter values (search text, status, source and a
 * date range) and sends them with a page number to the model. The results go into one order list,
 * which the view receives once through initView. searchOrder either restarts at page 1 and
 * replaces that list, or appends the next page, advancing the page counter only after a non-empty
 * reply. Each order action shows the progress dialog around its model call, and all but
 * cancelDeliveryOrder start a fresh search on success. getOrderStatusLog builds status history
 * rows either locally or from a fetched log, depending on the order's status.
 */
package com.velvefen.focus.ui.orderInquire

import android.view.View
import com.velvefen.focus.base.BasePresenter
import com.velvefen.focus.model.CancelDeliveryLog
import com.velvefen.focus.model.DeliveryLog
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.model.Order
import com.velvefen.focus.model.OrderInquireFrom
import com.velvefen.focus.model.OrderLogResult
import com.velvefen.focus.model.SearchOrderResult
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.exception.NetErrorException
import com.velvefen.focus.ui.orderList.OrderStatusLog
import com.velvefen.focus.utils.TimeUtils
import java.util.Calendar

class OrderInquirePresenter(view: OrderInquireView) : BasePresenter<OrderInquireView, OrderInquireModel>(view) {

    /**
     * Filter fields are read only when searchOrder builds its request, so a change takes effect on
     * the next search; empty strings are sent as they are.
     */
    var search = ""
    private var status = ""
    fun setStatus(status: String) { this.status = status }
    var source = ""

    /**
     * Dates are yyyy-MM-dd strings written by setDate or assigned directly; they stay empty until
     * one of those happens.
     */
    var start_date = ""
    var end_date = ""

    /**
     * Values passed to view.setAdapterState: LOADING_COMPLETE after a page is appended,
     * LOADING_END when a later page comes back empty, and LOADING_COMPLETE_HIDE after a failure or
     * an empty first page.
     */
    val LOADING_COMPLETE = 2
    val LOADING_END = 3
    val LOADING_COMPLETE_HIDE = 4

    /**
     * Next page to request. A refresh resets it to 1, and only a reply that adds orders increments
     * it, so a failed or empty load asks for the same page again.
     */
    private var mPage = 1

    /**
     * The single list instance handed to the view in initView; it is cleared and appended in place
     * rather than replaced, so the view always holds the current contents.
     */
    private val orders = ArrayList<Order>()

    override fun bindModel(): OrderInquireModel {
        return OrderInquireModel()
    }

    fun initView() {
        view.initView(orders)
    }

    fun orderFromType() {
        model?.orderFromType(object : HttpCallBack<List<OrderInquireFrom>>() {
            override fun onSuccess(res: List<OrderInquireFrom>) {
                // The model's list is cast to ArrayList because the view method takes that type.
                view.setOrderFroms(res as ArrayList<OrderInquireFrom>)
            }
        })
    }

    /**
     * daysBack 0 selects today only. daysBack 7 selects eight calendar days ending yesterday. Both
     * dates are also stored for the next searchOrder.
     */
    fun setDate(daysBack: Int) {
        val calendar = Calendar.getInstance()

        // a non-zero range ends yesterday and starts `daysBack` days before that
        if (daysBack != 0) {
            calendar.add(Calendar.DAY_OF_MONTH, -1)
        }

        // The end parts are read before the calendar is moved again; Calendar.MONTH is zero-based,
        // hence the + 1.
        val endYear = calendar.get(Calendar.YEAR)
        val endMonth = calendar.get(Calendar.MONTH) + 1
        val endDay = calendar.get(Calendar.DAY_OF_MONTH)

        calendar.add(Calendar.DAY_OF_MONTH, -daysBack)

        val startYear = calendar.get(Calendar.YEAR)
        val startMonth = calendar.get(Calendar.MONTH) + 1
        val startDay = calendar.get(Calendar.DAY_OF_MONTH)

        // Single-digit parts get a leading zero: month 3 and day 5 become "03" and "05", while 12
        // stays "12".
        start_date = "" + startYear + "-" + (("" + startMonth).takeIf {
            startMonth >= 10
        } ?: "0$startMonth") + "-" + (("" + startDay).takeIf {
            startDay >= 10
        } ?: "0$startDay")

        end_date = "" + endYear + "-" + (("" + endMonth).takeIf {
            endMonth >= 10
        } ?: "0$endMonth") + "-" + (("" + endDay).takeIf {
            endDay >= 10
        } ?: "0$endDay")

        // Only displays the new range; the search is not rerun here.
        view.showDates(start_date, end_date)
    }

    fun searchOrder(isRefresh: Boolean) {
        // A refresh restarts paging; a load-more call reuses the page left by the last successful
        // append.
        if (isRefresh) {
            mPage = 1
        }

        val map = LinkedHashMap<String, String>()
        map["search"] = search
        map["status"] = status
        map["start_date"] = start_date
        map["end_date"] = end_date
        map["source"] = source
        map["page"] = mPage.toString()
        // Page size is fixed at 15. Paging ends only when a reply comes back empty, not when it
        // holds fewer than 15 orders.
        map["limit"] = "15"

        model?.searchOrder(map, object : HttpCallBack<SearchOrderResult>() {
            override fun onStart() {
                super.onStart()
                // The blocking dialog appears only for refreshes; loading more relies on
                // setLoadingState alone.
                if (isRefresh) {
                    view.showProgressDialog()
                }
                view.setLoadingState(true)
            }

            override fun onFinish() {
                super.onFinish()
                view.dismissProgressDialog()
                view.setLoadingState(false)
            }

            override fun onFail(error: NetErrorException) {
                view.toast(error.message!!)
                view.setAdapterState(LOADING_COMPLETE_HIDE)
            }

            override fun onSuccess(res: SearchOrderResult) {
                view.hideFilter()
                view.setSearchCount(res.count)

                // The old list is cleared only once a refresh reply arrives, so a failed refresh
                // leaves the previous results on screen.
                if (isRefresh) {
                    orders.clear()
                    view.adapterNotifyDataSetChanged()
                }

                // An empty first page shows the no-order state and returns before paging changes,
                // so mPage stays 1.
                if (isRefresh && res.list.isEmpty()) {
                    view.setNoOrderState(View.VISIBLE)
                    view.setAdapterState(LOADING_COMPLETE_HIDE)
                    return
                }
                view.setNoOrderState(View.GONE)

                // An empty later page marks the end. A non-empty one appends and advances mPage:
                // after page 2 is added, the next load asks for page 3.
                if (res.list.isEmpty()) {
                    view.setAdapterState(LOADING_END)
                    view.setNoMore(true)
                } else {
                    orders.addAll(res.list)
                    view.setAdapterState(LOADING_COMPLETE)
                    mPage++
                    view.setNoMore(false)
                }
            }
        })
    }

    fun cancelDeliveryOrder(order: Order) {
        // Unlike the other actions, this one does not rerun the search on success, so the list is
        // left as it was.
        model?.cancelDeliveryOrder(order.order_id, object : HttpCallBack<List<EmptyData>>() {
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
            }

        })
    }

    fun cancelThirdOrder(order: Order) {
        model?.cancelThirdOrder(order.order_id, object : HttpCallBack<List<EmptyData>>() {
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
                // Reloads from page 1, so any extra pages loaded earlier are dropped.
                searchOrder(true)
            }

        })
    }

    fun dealCancelOrder(order: Order, type: String) {
        model?.dealCancelOrder(order.order_id, type, object : HttpCallBack<List<EmptyData>>() {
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
                searchOrder(true)
            }
        })
    }

    fun confirmOrder(order: Order) {
        model?.confirmOrder(order.order_id, object : HttpCallBack<List<EmptyData>>() {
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
                searchOrder(true)
            }
        })
    }

    fun cancelGivenDelivery(order: Order, delivery: String) {
        model?.cancelGivenDelivery(order.order_id, delivery, object : HttpCallBack<List<EmptyData>>() {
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
                searchOrder(true)
            }
        })
    }

    fun getOrderStatusLog(order: Order) {
        // Status "8" is answered from fields already on the order, with no request; every other
        // status fetches its log first.
        when (order.status) {
            "8" -> {
                val logs = ArrayList<OrderStatusLog>()
                // A cancel_status other than "0" adds a refund row ahead of the cancellation row,
                // with its text chosen by whether the value is "2".
                if (order.cancel_status != "0") {
                    logs.add(OrderStatusLog(
                            "${order.from_name} - ${if (order.cancel_status == "2") "已拒绝退款" else "已同意退款"}",
                            "已取消",
                            ""))
                }
                // cancel_time is parsed as a Long and formatted by TimeUtils.getHMDate for the
                // time column.
                logs.add(OrderStatusLog(
                        order.from_name + " - " + order.reason,
                        "已取消",
                        TimeUtils.getHMDate(order.cancel_time.toLong())))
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
                        // Statuses 4 to 6 show only the newest entry, the last item of res.list,
                        // with characters 9 to 13 of its create_time.
                        if (order.status.toInt() in 4..6) {
                            val log = res.list.last()
                            logs.add(OrderStatusLog(
                                    log.rider_info.rider_name + " · " + log.rider_info.rider_phone,
                                    log.title,
                                    "· " + log.create_time.substring(9, 14)))
                        }
                        // Statuses 2 and 3 list every dispatch from the header, then every
                        // cancelled dispatch. Any status outside 2..6 reaches the dialog with an
                        // empty list.
                        if (order.status.toInt() in 2..3) {
                            for (deliveryLog: DeliveryLog in res.header.delivery!!) {
                                logs.add(OrderStatusLog(
                                        deliveryLog.delivery_name + " - 第" + deliveryLog.type_number + "次发单",
                                        "待抢单",
                                        deliveryLog.status_time))
                            }
                            for (cDeliveryLog: CancelDeliveryLog in res.header.cancel_delivery!!) {
                                logs.add(OrderStatusLog(
                                        cDeliveryLog.delivery_name + " - 已取消配送",
                                        "待抢单",
                                        cDeliveryLog.status_time))
                            }
                        }
                        view.showStatusDialog(logs)
                    }
                })
            }
        }
    }
}
