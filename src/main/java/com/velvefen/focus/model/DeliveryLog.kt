/*
 * Plain record of delivery status details, with every field held as a string and no parcelling
 * support.
 */
package com.velvefen.focus.model

data class DeliveryLog(
        val deliver_fee: String,
        val delivery_desc: String,
        val delivery_name: String,
        val status_desc: String,
        val status_time: String,
        val type_number: String
)
