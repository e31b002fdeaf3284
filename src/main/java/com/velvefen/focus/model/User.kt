/*
 * Holds one user's record as an immutable value, with every field kept as given and no parsing or
 * checks.
 */
package com.velvefen.focus.model

/**
 * Every property is non-null and has no default, so each of the 38 values must be supplied on
 * construction. Times, day counts and ids stay plain strings. As a data class, equality, hashing
 * and copy() cover all of them, both lists included.
 */
data class User(
    val address: String,
    val alias: String,
    val area: String,
    val auth: List<Auth>,
    val category: String,
    val category_name: String,
    val city: String,
    val contact_name: String,
    val contact_tel: String,
    val deadline: String,
    val default_delivery: String,
    val delete_status: String,
    val dev_key: String,
    val dev_secret: String,
    val dev_token: String,
    val velvefen_name: String,
    val last_login_ip: String,
    val last_login_time: String,
    val lingdian_token: String,
    val login_from: String,
    val login_from_token: String,
    val manage_id: String,
    val manage_name: String,
    val mini_openid: String,
    val photo: String,
    val province: String,
    val reg_time: String,
    val region_name: String,
    val relate_team_id: String,
    val remain_day: String,
    val status: String,
    val tag: String,
    val team_id: String,
    val team_name: String,
    val tel: String,
    val update_time: String,
    val web_token: String,
    val topics: List<String>
)
