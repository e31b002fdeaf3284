/*
 * Holds eight order-status values, one per state, each typed as String rather than number.
 */
package com.velvefen.focus.model

data class OrderStat(
    val abnormal: String,
    val cancel: String,
    val new: String,
    val sending: String,
    val urge: String,
    val wait_get: String,
    val wait_send: String,
    val done: String
)
