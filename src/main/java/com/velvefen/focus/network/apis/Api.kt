/*
 * Declares the app's HTTP endpoints as a Retrofit interface, which RetrofitWrap.getApi() turns
 * into a proxy bound to the base URL passed to init(). Each method maps to one GET or POST path
 * under the api/ or team/v1/ prefix, relative to that base URL. Calls return RxJava 2 Observables,
 * so no request is sent until something subscribes, and each new subscription sends the request
 * again. POST methods are form-encoded and take named fields or a field map, while GET methods
 * take query parameters. The converter factory set in init() turns each response body into the
 * declared type.
 */
package com.velvefen.focus.network.apis

import com.alibaba.fastjson.JSONObject
import com.velvefen.focus.model.Agreement
import com.velvefen.focus.model.Config
import com.velvefen.focus.model.DeliveryFee
import com.velvefen.focus.model.EmptyData
import com.velvefen.focus.model.Order
import com.velvefen.focus.model.OrderInquireFrom
import com.velvefen.focus.model.OrderLogResult
import com.velvefen.focus.model.OrderStat
import com.velvefen.focus.model.SearchOrderResult
import com.velvefen.focus.model.User
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface Api {
    @FormUrlEncoded
    @POST("api/auth/login")
    fun login(@FieldMap param: Map<String, String>): Observable<JSONObject>

    /**
     * Takes no parameters, so the headers added by RetrofitWrap's interceptor are the only request
     * data besides the path.
     */
    @GET("api/team/orderFromType")
    fun orderFromType(): Observable<List<OrderInquireFrom>>

    @FormUrlEncoded
    @POST("api/auth/forgetPassword")
    fun forgetPassword(
        @Field("tel") tel: String,
        @Field("password") password: String,
        @Field("code") code: String
    ): Observable<List<EmptyData>>

    /**
     * All four ints go into the query string. For example, getOrders(1, 2, 20, 0) requests
     * team/v1/order/getOrders?status=1&page=2&size=20&order_sort=0.
     */
    @GET("team/v1/order/getOrders")
    fun getOrders(
        @Query("status") status: Int,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("order_sort") order_sort: Int
    ): Observable<List<Order>>

    @GET("team/v1/order/getUrgeOrderLogs")
    fun getUrgeOrderLogs(@Query("order_id") order_id: String): Observable<OrderLogResult>

    @GET("team/v1/order/getStatusStat")
    fun getStatusStat(): Observable<OrderStat>

    @FormUrlEncoded
    @POST("team/v1/order/confirmOrder")
    fun confirmOrder(@Field("order_id") order_id: String): Observable<List<EmptyData>>

    /**
     * The form body here is whatever the map holds, and the result is parsed as a JSONObject
     * rather than a model class.
     */
    @FormUrlEncoded
    @POST("team/v1/order/sendDelivery")
    fun sendDelivery(@FieldMap param: Map<String, String>): Observable<JSONObject>

    @FormUrlEncoded
    @POST("team/v1/order/cancelGivenDelivery")
    fun cancelGivenDelivery(
        @Field("order_id") order_id: String,
        @Field("delivery") delivery: String
    ): Observable<List<EmptyData>>

    /**
     * Takes the same single order_id field as confirmOrder, but it is posted under the api/
     * prefix.
     */
    @FormUrlEncoded
    @POST("api/order/cancelThirdOrder")
    fun cancelThirdOrder(@Field("order_id") order_id: String): Observable<List<EmptyData>>

    @FormUrlEncoded
    @POST("api/order/cancelDeliveryOrder")
    fun cancelDeliveryOrder(@Field("order_id") order_id: String): Observable<List<EmptyData>>

    /**
     * 获取所有配送费用
     */
    @FormUrlEncoded
    @POST("team/v1/order/getAllDeliveryFee")
    fun getAllDeliveryFee(@Field("order_id") order_id: String): Observable<List<DeliveryFee>>

    @FormUrlEncoded
    @POST("team/v1/order/dealCancelOrder")
    fun dealCancelOrder(
        @Field("order_id") order_id: String,
        @Field("type") type: String
    ): Observable<List<EmptyData>>

    @FormUrlEncoded
    @POST("team/v1/order/addPrintOrder")
    fun addPrintOrder(@Field("order_ids[]") order_id: Array<String>): Observable<List<EmptyData>>

    @FormUrlEncoded
    @POST("team/v1/order/deleteOrder")
    fun deleteOrder(@Field("order_id") order_id: String): Observable<List<EmptyData>>

    /**
     * Reads the order from the api/ prefix, while the log endpoints use team/v1/.
     */
    @GET("api/order/getOrderInfo")
    fun getOrderInfo(@Query("order_id") order_id: String): Observable<Order>


    /**
     * Returns the same OrderLogResult type as getUrgeOrderLogs, but from a different path.
     */
    @GET("team/v1/order/getOrderLogs")
    fun getOrderLogs(@Query("order_id") order_id: String): Observable<OrderLogResult>

    /**
     * 搜索订单
     */
    @GET("api/order/searchOrder")
    fun searchOrder(@QueryMap param: Map<String, String>): Observable<SearchOrderResult>

    /**
     * 获取用户信息
     */
    @GET("api/team/getinfo")
    fun getInfo(): Observable<User>

    /**
     * 获取推广码
     */
    @GET("api/Popularize/getPromotionCode")
    fun getPromotionCode(): Observable<JSONObject>

    /**
     * 获取图形验证码
     */
    @GET("api/verify/getImageVerify")
    fun getImageVerify(): Observable<JSONObject>

    /**
     * 获取基础设置
     */
    @GET("api/config/getConfig")
    fun getConfig(): Observable<Config>

    /**
     * 获取验证码
     */
    @FormUrlEncoded
    @POST("api/Verify/sendMessage")
    fun sendMessage(
        @Field("vid") vid: String,
        @Field("mess_type") mess_type: String,
        @Field("image_code") image_code: String,
        @Field("tel") tel: String
    ): Observable<JSONObject>

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("api/auth/register")
    fun register(
        @Field("tel") tel: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("promotion_code") promotion_code: String
    ): Observable<List<EmptyData>>

    /**
     * 上传图片
     */
    @FormUrlEncoded
    @POST("api/tool/uploadImg")
    fun uploadImg(@Field("stream") stream: String): Observable<String>

    /**
     * 获取平台协议
     */
    @GET("team/v1/protocol/getPlatformProtocol")
    fun getPlatformProtocol(): Observable<List<Agreement>>
}
