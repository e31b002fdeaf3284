/*
 * Wraps each order endpoint of the Retrofit API in an RxJava chain and hands the outcome to the
 * caller's HttpCallBack. Every method follows one path: get the API from RetrofitWrap, run the
 * request on the io scheduler, switch delivery to the Android main thread, pass ApiSubscriber
 * events on to callBack, and add the resulting Disposable to the composite inherited from
 * BaseModel. The composite is the only state the methods share. Nothing here enforces an order
 * between calls, so several requests may be in flight at once.
 */
package com.velvefen.focus.ui.orderList

import com.velvefen.focus.base.BaseModel
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.model.Order
import com.velvefen.focus.model.OrderLogResult
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.exception.NetErrorException
import com.velvefen.focus.network.observers.ApiSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Has no fields of its own; the lifetime of each request is tracked only through the inherited
 * composite.
 */
class OrderListModel :BaseModel(){
    /**
     * 获取订单信息列表
     */
    fun getOrders(status:Int,page:Int,size:Int,order_sort:Int,callBack:HttpCallBack<List<Order>>){
        // subscribeOn puts the network call on an io thread, and observeOn moves every callback to
        // the main thread, so callBack may touch views directly; without observeOn, results would
        // arrive on the io thread. The arguments reach the API unchanged, with no range check.
        val mDisposable = RetrofitWrap.getApi().getOrders(status, page, size, order_sort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :ApiSubscriber<List<Order>>(){
                    // Unlike the other methods, this subscriber does not call super in onStart or
                    // onFinish, so only callBack reacts to these events here.
                    override fun onStart() {
                        callBack.onStart()
                    }

                    override fun onFinish() {
                        callBack.onFinish()
                    }

                    // Failures arrive as NetErrorException and are passed through unchanged, so
                    // the caller decides how to report them.
                    override fun onFail(error: NetErrorException) {
                        callBack.onFail(error)
                    }
                    override fun onSuccess(res: List<Order>) {
                        callBack.onSuccess(res)
                    }
                })
        // Adding the disposable to the composite lets disposing the composite cancel this request
        // and drop its pending callbacks.
        composite.add(mDisposable)
    }
    /**
     * Uses the same chain as getOrders, but the response is a list of EmptyData, so callers act on
     * onSuccess being called rather than on its content.
     */
    fun cancelDeliveryOrder(order_id:String,callBack: HttpCallBack<List<EmptyData>>){
        val mDisposable = RetrofitWrap.getApi().cancelDeliveryOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :ApiSubscriber<List<EmptyData>>(){
                    override fun onStart() {
                        // super.onStart runs first, so ApiSubscriber's base handling happens
                        // before the caller is notified.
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
        composite.add(mDisposable)
    }
    /**
     * type is sent with order_id exactly as given; which values the server accepts is not checked
     * here.
     */
    fun dealCancelOrder(order_id:String,type:String,callBack: HttpCallBack<List<EmptyData>>){
        val mDisposable = RetrofitWrap.getApi().dealCancelOrder(order_id,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :ApiSubscriber<List<EmptyData>>(){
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
        composite.add(mDisposable)
    }
    /**
     * 取消第三方订单
     */
    fun cancelThirdOrder(order_id:String,callBack: HttpCallBack<List<EmptyData>>){
        // Sends only the order id; the EmptyData list that comes back carries nothing used here.
        val mDisposable = RetrofitWrap.getApi().cancelThirdOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :ApiSubscriber<List<EmptyData>>(){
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
        composite.add(mDisposable)
    }
    /**
     * 商家确认接单
     */
    fun confirmOrder(order_id:String,callBack: HttpCallBack<List<EmptyData>>){
        // callBack.onSuccess is the only sign that the server accepted the confirmation, since the
        // body is empty data.
        val mDisposable = RetrofitWrap.getApi().confirmOrder(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :ApiSubscriber<List<EmptyData>>(){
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
        composite.add(mDisposable)
    }
    /**
     * 取消配送
     */
    fun cancelGivenDelivery(order_id:String,delivery:String,callBack: HttpCallBack<List<EmptyData>>){
        // delivery is forwarded as a string alongside order_id without validation.
        val mDisposable = RetrofitWrap.getApi().cancelGivenDelivery(order_id,delivery)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :ApiSubscriber<List<EmptyData>>(){
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    override fun onFinish() { super.onFinish()
                        callBack.onFinish()
                    }
                    override fun onSuccess(res: List<EmptyData>) {
                        callBack.onSuccess(res)
                    }

                })
        composite.add(mDisposable)
    }
    /**
     * 查看配送轨迹
     */
    fun getOrderLogs(order_id:String,callBack: HttpCallBack<OrderLogResult>){
        // The OrderLogResult is handed to callBack.onSuccess as received, with no mapping or
        // filtering.
        val mDisposable = RetrofitWrap.getApi().getOrderLogs(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :ApiSubscriber<OrderLogResult>(){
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
        composite.add(mDisposable)
    }
    /**
     * Mirrors getOrderLogs but calls the getUrgeOrderLogs endpoint; both return OrderLogResult, so
     * one callback type serves either.
     */
    fun getUrgeOrderLogs(order_id:String,callBack: HttpCallBack<OrderLogResult>){
        val mDisposable = RetrofitWrap.getApi().getUrgeOrderLogs(order_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object :ApiSubscriber<OrderLogResult>(){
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
        // As with the other requests, this one stays subscribed until it completes or the
        // composite is disposed.
        composite.add(mDisposable)
    }
}
