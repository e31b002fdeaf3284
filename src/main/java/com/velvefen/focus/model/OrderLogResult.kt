package com.velvefen.focus.model

/**
 * An order's logs: the header holds its deliveries and cancelled deliveries.
 */
data class OrderLogResult(val header: Header, val list: List<DetailLog>) {
    data class Header(val delivery: List<DeliveryLog>, val cancel_delivery: List<CancelDeliveryLog>)
}
