package com.velvefen.focus.model

import android.os.Parcelable
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

/**
 * One order as the backend sends it. Times are epoch seconds (pre_time as a number, the others as
 * text); tags are "longitude,latitude". expand is list UI state, not from JSON.
 */
@Parcelize
data class Order(
    val order_id: String,
    val status: String,
    val pre_time: Long,
    val order_time: String,
    val confirm_time: String,
    val is_cancel_delivery: String,
    val courier_name: String,
    val courier_tel: String,
    val customer_name: String,
    val customer_tel: String,
    val customer_address: String,
    val order_from_img: String,
    val order_mark: String,
    val merchant_name: String,
    val order_note: String?,
    val reason: String,
    val is_urge: String,
    val urge_time: String,
    val cancel_status: String,
    val cancel_time: String,
    val over_time: String,
    val abnormal_over_time: String,
    val from_name: String,
    val order_content: List<OrderContent>,
    val all_delivery: List<Delivery>,
    val get_tag: String?,
    val customer_tag: String?,
    val merchant_pay_fee: String,
    val customer_price: String,
    val merchant_price: String,
    val pay_fee: String,
    val pre_times: String,
    val send_times: String,
    val order_no: String?,
    val delivery_no: String?,
    val trade_no: String?,
    val delivery_name: String
) : Parcelable {
    @IgnoredOnParcel
    var expand: Boolean = false
}
