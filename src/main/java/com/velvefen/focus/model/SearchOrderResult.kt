/*
 * Pairs a count with a list of Order; nothing here ties count to the list's size.
 */
package com.velvefen.focus.model

data class SearchOrderResult(val count: Int, val list: List<Order>)
