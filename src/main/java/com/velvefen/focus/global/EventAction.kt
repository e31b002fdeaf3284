package com.velvefen.focus.global

/**
 * Each constant names one app-wide event kind.
 */
enum class EventAction {
    //刷新全部订单
    REFRESH_ORDERS,

    //推送通道正常连接
    PUSH_RECONNECT_COMPLETE,

    //修改推送状态
    SET_PUSH_STATE,

    //删除订单
    DELETE_ORDER
}
