/*
 * Holds one settings record as an immutable value whose thirty properties are all strings, so
 * toggles, times and ids alike arrive as text that callers must parse themselves.
 */
package com.velvefen.focus.model

/**
 * As a data class it gets equals, hashCode, toString and copy generated from every property; each
 * is a non-null String with no default, so all thirty must be supplied.
 */
data class Config(
    val accept_order_voice: String,
    val alone_show_abnormal: String,
    val auto_accept: String,
    val auto_add_tip: String,
    val auto_add_tip_time: String,
    val auto_print: String,
    val auto_refresh: String,
    val auto_second_confirm: String,
    val baseline_delivery: String,
    val baseline_delivery_time: String,
    val cancel_order_voice: String,
    val confirm_order_voice: String,
    val create_time: String,
    val current_auto_delivery: String,
    val current_auto_delivery_time: String,
    val delivery_order_voice: String,
    val id: String,
    val notic_voice: String,
    val order_photo_mode: String,
    val pre_auto_delivery: String,
    val pre_auto_delivery_time: String,
    val show_all_order: String,
    val synchro_cancel_status: String,
    val synchro_position: String,
    val synchro_status: String,
    val team_config_id: String,
    val team_id: String,
    val update_time: String,
    val use_package: String,
    val user_urge_voice: String
)
