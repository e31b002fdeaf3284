/*
 * Wraps each order-inquiry request from RetrofitWrap.api in one shared pattern: the call runs on
 * the IO scheduler, results arrive on the Android main thread, and the subscriber's start, finish
 * and success events are relayed to the caller's HttpCallBack. Every method starts its request
 * immediately, because subscribeWith subscribes before it returns, and then adds the subscriber to
 * the composite inherited from BaseModel. No method overrides a failure callback, so error
 * handling stays with ApiSubscriber. The methods share no state besides composite and need no call
 * order among themselves.
 */
package com.velvefen.focus.ui.orderInquire

import com.velvefen.focus.base.BaseModel
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.model.OrderInquireFrom
import com.velvefen.focus.model.OrderLogResult
import com.velvefen.focus.model.SearchOrderResult
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.observers.ApiSubscriber

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 订单查询模块
 */
class OrderInquireModel: BaseModel() {

    /**
     * Fetches the list of order source types and passes it unchanged to callBack.onSuccess on the
     * main thread.
     */
    fun orderFromType(callBack: HttpCallBack<List<OrderInquireFrom>>) {
        // subscribeOn puts the network call on the IO scheduler, while observeOn moves every
        // subscriber callback below onto the main thread, so callBack code runs on the UI thread.
        val subscribeWith =
            RetrofitWrap.api.orderFromType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<OrderInquireFrom>>(){
                    // ApiSubscriber's own start handling runs first, then the caller's, so the
                    // base work is done before the caller reacts.
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    // Finish follows the same order as start: ApiSubscriber's handling first, then
                    // the caller's onFinish.
                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    // Success is the one override that does not call super, and the result reaches
                    // callBack exactly as received, with no filtering or mapping.
                    override fun onSuccess(res: List<OrderInquireFrom>) {
                        callBack.onSuccess(res)
                    }
                })
        // subscribeWith returns the subscriber itself, which is a disposable, and it is stored in
        // composite from BaseModel so the model keeps track of this request.
        composite.add(subscribeWith)
    }

    /**
     * param goes to api.searchOrder unchanged, and no key is added or checked here, so the caller
     * builds the whole query.
     */
    fun searchOrder(param: MutableMap<String, String>, callBack: HttpCallBack<SearchOrderResult>) {
        val subscribeWith =
            RetrofitWrap.api.searchOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<SearchOrderResult>(){
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    override fun onSuccess(res: SearchOrderResult) {
                        callBack.onSuccess(res)
                    }
                })
        composite.add(subscribeWith)
    }

    /**
     * Requests cancellation of the delivery for order_id. Because the reply is typed as a List of
     * EmptyData, callers learn only that success arrived, not any payload.
     */
    fun cancelDeliveryOrder(
        order_id: String,
        callBack: HttpCallBack<List<EmptyData>>
    ) {
        val subscribeWith =
            RetrofitWrap.api.cancelDeliveryOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>(){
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
        composite.add(subscribeWith)
    }

    /**
     * Sends order_id together with type to api.dealCancelOrder. Neither string is validated here,
     * so an empty value reaches the API as it is.
     */
    fun dealCancelOrder(
        order_id: String, type: String,
        callBack: HttpCallBack<List<EmptyData>>
    ) {
        val subscribeWith =
            RetrofitWrap.api.dealCancelOrder(order_id, type )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>(){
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
        composite.add(subscribeWith)
    }

    /**
     * Uses the same flow as cancelDeliveryOrder; only the endpoint differs, since this method
     * calls api.cancelThirdOrder.
     */
    fun cancelThirdOrder(
        order_id: String,
        callBack: HttpCallBack<List<EmptyData>>
    ) {
        val subscribeWith =
            RetrofitWrap.api.cancelThirdOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>(){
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
        composite.add(subscribeWith)
    }

    /**
     * Confirms order_id through api.confirmOrder. As with the other order actions, success carries
     * only a List of EmptyData.
     */
    fun confirmOrder(order_id: String, callBack: HttpCallBack<List<EmptyData>>) {
        val subscribeWith =
            RetrofitWrap.api.confirmOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>(){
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
        composite.add(subscribeWith)
    }

    /**
     * Passes order_id and delivery to api.cancelGivenDelivery in that order, with no checks on
     * either value.
     */
    fun cancelGivenDelivery(
        order_id: String, delivery: String,
        callBack: HttpCallBack<List<EmptyData>>
    ) {
        val subscribeWith =
            RetrofitWrap.api.cancelGivenDelivery(order_id, delivery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<List<EmptyData>>(){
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
        composite.add(subscribeWith)
    }

    /**
     * Loads the log for order_id as an OrderLogResult and delivers it untouched to
     * callBack.onSuccess.
     */
    fun getOrderLogs(order_id: String, callBack: HttpCallBack<OrderLogResult>) {
        val subscribeWith =
            RetrofitWrap.api.getOrderLogs(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<OrderLogResult>(){
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    override fun onSuccess(res: OrderLogResult) {
                        callBack.onSuccess(res)
                    }
                })
        composite.add(subscribeWith)
    }

    /**
     * Returns the same OrderLogResult type as getOrderLogs but reads from api.getUrgeOrderLogs, so
     * a caller can reuse one HttpCallBack type for both.
     */
    fun getUrgeOrderLogs(order_id: String, callBack: HttpCallBack<OrderLogResult>) {
        val subscribeWith =
            RetrofitWrap.api.getUrgeOrderLogs(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<OrderLogResult>(){
                    override fun onStart() {
                    super.onStart()
                    callBack.onStart()
                    }

                    override fun onFinish() {
                    super.onFinish()
                    callBack.onFinish()
                    }

                    override fun onSuccess(res: OrderLogResult) {
                    callBack.onSuccess(res)
                    }
                })
        // As in each method, the subscriber joins composite only after subscribeWith has already
        // started the request.
        composite.add(subscribeWith)
    }
}
