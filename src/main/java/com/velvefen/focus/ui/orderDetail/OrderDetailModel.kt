/*
 * Issues order-detail network requests and relays their progress to a callback supplied by the
 * caller. Every method has the same shape. It gets the API from RetrofitWrap, runs the call on the
 * RxJava IO scheduler and delivers results on the Android main thread. It then wraps the stream in
 * an ApiSubscriber that forwards start, finish and success to the HttpCallBack. Each subscription
 * is added to the composite inherited from BaseModel, which is the only state the methods share.
 */
package com.velvefen.focus.ui.orderDetail

import com.velvefen.focus.base.BaseModel
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.model.Order
import com.velvefen.focus.model.OrderLogResult
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.observers.ApiSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Declares no fields of its own and writes only the inherited composite. No method depends on
 * another having run first, so they can be called in any order.
 */
class OrderDetailModel : BaseModel() {

    /**
     * 获取订单详情
     * @param order_id 订单id
     * @param callBack 回调函数
     */
    fun getOrderInfo(order_id: String, callBack: HttpCallBack<Order>) {
        // subscribeOn moves the HTTP call off the caller's thread. observeOn brings every callback
        // back to the main thread, so the callback can update views directly. subscribeWith
        // returns the subscriber object itself, and that object is kept as the Disposable.
        val disposable: Disposable = RetrofitWrap.getApi().getOrderInfo(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<Order>() {
                    override fun onStart() {
                        // Calls super first so ApiSubscriber's own start handling runs before the
                        // caller is notified. The same order holds in every method below.
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        // Finish is forwarded as its own event, separate from success, so the
                        // caller can end progress state at this point.
                        callBack.onFinish()
                    }

                    // Only start, finish and success are relayed here. No error override exists in
                    // this class, so any error path is decided inside ApiSubscriber.
                    override fun onSuccess(res: Order) {
                        callBack.onSuccess(res)
                    }
                })
        // Stores the Disposable in the inherited composite, which links this request's lifetime to
        // the model. Without this line the subscription would not be reachable for disposal once
        // the method returns.
        composite.add(disposable)
    }

    /**
     * 取消配送
     * @param order_id 订单id
     * @param callBack 回调函数
     */
    fun cancelDeliveryOrder(order_id: String, callBack: HttpCallBack<List<EmptyData>>) {
        // Uses the same pipeline as getOrderInfo. Only the payload type differs: a List of
        // EmptyData is handed to onSuccess instead of an Order.
        val disposable = RetrofitWrap.getApi().cancelDeliveryOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    override fun onSuccess(res: List<EmptyData>) {
                        callBack.onSuccess(res)
                    }
                })

        composite.add(disposable)
    }

    /**
     * 处理同意取消订单申请
     * @param order_id 订单id
     * @param type 是否同意
     * @param callBack 回调函数
     */
    fun dealCancelOrder(order_id: String, type: String, callBack: HttpCallBack<List<EmptyData>>) {
        // type is passed to the API unchanged, next to order_id. This class does no check on its
        // value, so the caller must send what the endpoint expects.
        val disposable = RetrofitWrap.getApi().dealCancelOrder(order_id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    override fun onSuccess(res: List<EmptyData>) {
                        callBack.onSuccess(res)
                    }
                })

        composite.add(disposable)
    }

    /**
     * 取消第三方配送
     * @param order_id 订单id
     * @param callBack 回调函数
     */
    fun cancelThirdOrder(order_id: String, callBack: HttpCallBack<List<EmptyData>>) {
        // Calls a different endpoint from cancelDeliveryOrder, but the subscription and forwarding
        // behave the same way.
        val disposable = RetrofitWrap.getApi().cancelThirdOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    override fun onSuccess(res: List<EmptyData>) {
                        callBack.onSuccess(res)
                    }
                })

        composite.add(disposable)
    }

    /**
     * 确认已发出/确认到店/商家确认完成
     * @param order_id 订单id
     * @param callBack 回调函数
     */
    fun confirmOrder(order_id: String, callBack: HttpCallBack<List<EmptyData>>) {
        // Only order_id is sent. No step indicator is passed, even though the documented use
        // covers several confirmation steps.
        val disposable = RetrofitWrap.getApi().confirmOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    override fun onSuccess(res: List<EmptyData>) {
                        callBack.onSuccess(res)
                    }
                })

        composite.add(disposable)
    }

    /**
     * 商家发出同意/拒绝取消配送
     * @param order_id 订单id
     * @param delivery 第三方快递代码
     * @param callBack 回调函数
     */
    fun cancelGivenDelivery(order_id: String, delivery:String, callBack: HttpCallBack<List<EmptyData>>) {
        // delivery is forwarded without change as the second argument after order_id.
        val disposable = RetrofitWrap.getApi().cancelGivenDelivery(order_id,delivery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    override fun onSuccess(res: List<EmptyData>) {
                        callBack.onSuccess(res)
                    }
                })

        composite.add(disposable)
    }


    /**
     * 重新打印订单
     * @param order_id 订单id
     * @param callBack 回调函数
     */
    fun addPrintOrder(order_id: String, callBack: HttpCallBack<List<EmptyData>>) {
        // The endpoint takes an array of ids, so the single id is wrapped. For example, order_id
        // "A1" is sent as the one-element array ["A1"].
        val disposable = RetrofitWrap.getApi().addPrintOrder(arrayOf(order_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    override fun onSuccess(res: List<EmptyData>) {
                        callBack.onSuccess(res)
                    }
                })

        composite.add(disposable)
    }

    /**
     * 获取订单日志
     * @param order_id 订单id
     * @param callBack 回调函数
     */
    fun getOrderLogs(order_id: String, callBack: HttpCallBack<OrderLogResult>) {
        // Returns an OrderLogResult rather than a list; otherwise the flow matches the other
        // methods.
        val disposable = RetrofitWrap.getApi().getOrderLogs(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<OrderLogResult>() {
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    override fun onSuccess(res: OrderLogResult) {
                        // Passes the log result through untouched, since this model does no
                        // mapping of responses.
                        callBack.onSuccess(res)
                    }
                })

        composite.add(disposable)
    }

    /**
     * 删除订单
     * @param order_id 订单id
     * @param callBack 回调函数
     */
    fun deleteOrder(order_id: String, callBack: HttpCallBack<List<EmptyData>>) {
        // As in the other methods, the disposable is registered before the method returns. The
        // callbacks fire later on the main thread, so the caller must not treat the order as
        // deleted when this call returns.
        val disposable = RetrofitWrap.getApi().deleteOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>() {
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    override fun onSuccess(res: List<EmptyData>) {
                        callBack.onSuccess(res)
                    }
                })

        // Follows the same pattern as the other methods: the call is only added to the composite
        // here and is not cancelled in this class.
        composite.add(disposable)
    }

}
