/*
 * Sends order-related HTTP requests through the API object from RetrofitWrap and passes each
 * outcome to a caller-supplied HttpCallBack. Every method uses the same steps: build the call, run
 * it on the RxJava io scheduler, move delivery to the Android main thread, wrap it in an
 * ApiSubscriber that relays start, finish and success to the callback, then add the subscription
 * to the composite inherited from BaseModel. The methods share only that composite, and none needs
 * another to have been called first.
 */
package com.velvefen.focus.ui.searchOrder

import com.velvefen.focus.base.BaseModel
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.model.OrderLogResult
import com.velvefen.focus.model.SearchOrderResult
import com.velvefen.focus.network.HttpCallBack
import com.velvefen.focus.network.RetrofitWrap
import com.velvefen.focus.network.observers.ApiSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Declares no fields of its own; every request depends on the composite provided by BaseModel.
 */
class SearchOrderModal : BaseModel() {
    /**
     * The map goes to the API call as it is; no keys are added, checked or removed here.
     */
    fun searchOrder(param: Map<String, String>, callBack: HttpCallBack<SearchOrderResult>) {
        // subscribeWith returns the ApiSubscriber it was given, so subscription is that same
        // object, and the composite ends up holding a handle to the running request.
        val subscription = RetrofitWrap.getApi().searchOrder(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : ApiSubscriber<SearchOrderResult>() {
                    // super.onStart runs before the callback, so the base subscriber's own start
                    // handling always comes first.
                    override fun onStart() {
                        super.onStart()
                        callBack.onStart()
                    }

                    // Relays the base subscriber's finish event to the caller; when ApiSubscriber
                    // fires it is decided there, not here.
                    override fun onFinish() {
                        super.onFinish()
                        callBack.onFinish()
                    }

                    // Because of observeOn, this runs on the main thread, so callBack may update
                    // views directly. Errors are not overridden in this class and stay with
                    // ApiSubscriber's own handling.
                    override fun onSuccess(res: SearchOrderResult) {
                        callBack.onSuccess(res)
                    }
                })
        // Registering the subscription keeps it with the model's other subscriptions instead of
        // leaving it unreferenced once the method returns.
        composite.add(subscription)
    }

    /**
     * Same flow as searchOrder, with only order_id sent. The List<EmptyData> result reaches the
     * caller unchanged.
     */
    fun cancelDeliveryOrder(order_id: String, callBack: HttpCallBack<List<EmptyData>>) {
        val subscription = RetrofitWrap.getApi().cancelDeliveryOrder(order_id)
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
        composite.add(subscription)
    }

    /**
     * Passes order_id and type to the API in that order; neither string is checked or converted
     * here.
     */
    fun dealCancelOrder(order_id: String, type: String, callBack: HttpCallBack<List<EmptyData>>) {
        val subscription = RetrofitWrap.getApi().dealCancelOrder(order_id, type)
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
        composite.add(subscription)
    }

    /**
     * Same flow as cancelDeliveryOrder, with a different API call and the same result type.
     */
    fun cancelThirdOrder(order_id: String, callBack: HttpCallBack<List<EmptyData>>) {
        val subscription = RetrofitWrap.getApi().cancelThirdOrder(order_id)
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
        composite.add(subscription)
    }

    /**
     * Sends only order_id and relays the List<EmptyData> result unchanged.
     */
    fun confirmOrder(order_id: String, callBack: HttpCallBack<List<EmptyData>>) {
        val subscription = RetrofitWrap.getApi().confirmOrder(order_id)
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
        composite.add(subscription)
    }

    /**
     * Passes order_id and delivery to the API in that order, with no checks on either value.
     */
    fun cancelGivenDelivery(order_id: String, delivery: String, callBack: HttpCallBack<List<EmptyData>>) {
        val subscription = RetrofitWrap.getApi().cancelGivenDelivery(order_id, delivery)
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
        composite.add(subscription)
    }

    /**
     * Returns an OrderLogResult through callBack. getUrgeOrderLogs below uses the same result type
     * and flow but a different API call.
     */
    fun getOrderLogs(order_id: String, callBack: HttpCallBack<OrderLogResult>) {
        val subscription = RetrofitWrap.getApi().getOrderLogs(order_id)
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
                        callBack.onSuccess(res)
                    }
                })
        composite.add(subscription)
    }

    /**
     * Identical to getOrderLogs except for the API method, so both can feed the same
     * OrderLogResult handling.
     */
    fun getUrgeOrderLogs(order_id: String, callBack: HttpCallBack<OrderLogResult>) {
        val subscription = RetrofitWrap.getApi().getUrgeOrderLogs(order_id)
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
                        callBack.onSuccess(res)
                    }
                })
        // Like every method here, this returns nothing, and the caller gets results only through
        // callBack.
        composite.add(subscription)
    }
}
