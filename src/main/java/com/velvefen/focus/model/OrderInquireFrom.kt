package com.velvefen.focus.model

/**
 * An order source for the inquiry filter; type "" means all sources.
 */
data class OrderInquireFrom(val id: String, val type: String, val type_name: String)
