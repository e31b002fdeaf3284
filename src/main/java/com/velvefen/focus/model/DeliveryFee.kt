/*
 * Groups delivery identifiers with a fee and its description, all kept as strings.
 */
package com.velvefen.focus.model

data class DeliveryFee(
        val delivery: String,
        val delivery_name: String,
        val fee: String,
        val fee_desc: String
)
