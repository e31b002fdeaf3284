package com.velvefen.focus.model

/**
 * type      唯一标志
 * type_name 名称
 * mch_token 密钥
 * is_open   启用状态
 */
data class Auth(
        val mch_token:String,
        val type:String,
        val type_name:String,
        val is_open:String
)
