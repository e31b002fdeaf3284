/*
 * Turns each order action on the detail screen into one model request and reports the result back
 * through the view. Every request passes an HttpCallBack whose onStart shows a progress dialog and
 * whose onFinish dismisses it, so each call wraps its own network round trip. getOrderInfo needs
 * order_id set first and is the only call that fills the order field. The action calls take an
 * Order argument and send only its order_id, plus a type or delivery value where given. On success
 * most actions show a toast and close the screen, while printing only toasts, logs open a dialog,
 * and deletion also broadcasts an event.
 */
package com.velvefen.focus.ui.orderDetail

import com.velvefen.focus.base.BasePresenter
import com.velvefen.focus.global.EventAction
import com.velvefen.focus.model.DetailLog
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.model.MessageEvent
import com.velvefen.focus.model.Order
import com.velvefen.focus.model.OrderLogResult
import com.velvefen.focus.network.HttpCallBack
import org.greenrobot.eventbus.EventBus

class OrderDetailPresenter(view: OrderDetailView) : BasePresenter<OrderDetailView, OrderDetailModel>(view) {


    /**
     * Must be assigned before getOrderInfo runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var order_id: String

    /**
     * Filled only by a successful getOrderInfo response, so reading it before that response
     * arrives throws.
     */
    lateinit var order: Order

    override fun bindModel(): OrderDetailModel = OrderDetailModel()


    fun getOrderInfo() {
        // If model is null the whole block is skipped: no request is sent, and neither the
        // progress dialog nor any callback reaches the view.
        model?.run {
            getOrderInfo(order_id, object : HttpCallBack<Order>() {
                override fun onStart() {
                    super.onStart()
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    view.dismissProgressDialog()
                }

                override fun onSuccess(res: Order) {
                    // Storing the response before rendering means later reads of order see the
                    // same object the view just displayed.
                    order = res
                    view.loadOrderInfo(order)
                }
            })
        }
    }

    /**
     * The parameter shadows the order field, so the id sent is the caller's, which need not match
     * the loaded order.
     */
    fun cancelDeliveryOrder(order: Order) {
        model?.run {
            cancelDeliveryOrder(order.order_id, object : HttpCallBack<List<EmptyData>>() {
                override fun onStart() {
                    super.onStart()
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    view.dismissProgressDialog()
                }

                // The response body carries nothing to use; reaching onSuccess is itself the
                // signal, after which the screen is closed.
                override fun onSuccess(res: List<EmptyData>) {
                    view.toast("取消成功")
                    view.finishActivity()
                }
            })
        }
    }

    fun cancelThirdOrder(order: Order) {
        model?.run {
            cancelThirdOrder(order.order_id, object : HttpCallBack<List<EmptyData>>() {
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
                    view.finishActivity()
                }

            })
        }
    }

    /**
     * type is passed to the model unchanged; this presenter neither checks nor interprets it.
     */
    fun dealCancelOrder(order: Order, type: String) {
        model?.run {
            dealCancelOrder(order.order_id, type, object : HttpCallBack<List<EmptyData>>() {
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
                    view.finishActivity()
                }
            })
        }
    }

    fun confirmOrder(order: Order) {
        model?.run {
            confirmOrder(order.order_id, object : HttpCallBack<List<EmptyData>>() {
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
                    view.finishActivity()
                }
            })
        }
    }

    /**
     * delivery is forwarded as is alongside the order id, with no check here.
     */
    fun cancelGivenDelivery(order: Order, delivery: String) {
        model?.run {
            cancelGivenDelivery(order.order_id, delivery, object : HttpCallBack<List<EmptyData>>() {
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
                    view.finishActivity()
                }
            })
        }
    }

    fun addPrintOrder(order: Order) {
        model?.run {
            addPrintOrder(order.order_id, object : HttpCallBack<List<EmptyData>>() {
                override fun onStart() {
                    super.onStart()
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    view.dismissProgressDialog()
                }

                // Unlike the other actions, success here leaves the screen open and only shows a
                // toast.
                override fun onSuccess(res: List<EmptyData>) {
                    view.toast("加入打印队列成功")
                }
            })
        }
    }

    fun getOrderLogs(order: Order) {
        model?.run {
            getOrderLogs(order.order_id, object : HttpCallBack<OrderLogResult>() {
                override fun onStart() {
                    super.onStart()
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    view.dismissProgressDialog()
                }

                override fun onSuccess(res: OrderLogResult) {
                    // res.list is cast, not copied, into the ArrayList the view expects, so the
                    // dialog gets that same list instance.
                    view.showOrderLogDialog(res.list as ArrayList<DetailLog>)
                }
            })
        }
    }

    fun deleteOrder(order: Order) {
        model?.run {
            deleteOrder(order.order_id, object : HttpCallBack<List<EmptyData>>() {
                override fun onStart() {
                    super.onStart()
                    view.showProgressDialog()
                }

                override fun onFinish() {
                    super.onFinish()
                    view.dismissProgressDialog()
                }

                override fun onSuccess(res: List<EmptyData>) {
                    view.toast("删除成功")
                    // Posted on the default EventBus before the screen closes, so any subscriber
                    // to DELETE_ORDER learns that an order was deleted; the event carries no order
                    // id.
                    EventBus.getDefault().post(MessageEvent<Any>(EventAction.DELETE_ORDER))
                    view.finishActivity()
                }
            })
        }
    }
}
