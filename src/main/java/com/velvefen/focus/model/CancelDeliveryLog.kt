/*
 * Holds one delivery log entry for a cancellation, with every field kept as a raw String.
 */
package com.velvefen.focus.model

data class CancelDeliveryLog(
        val deliver_fee:String,
        val delivery_desc:String,
        val delivery_name:String,
        val status_desc: String,
        val status_time:String,
        val type_number:String

)
