package com.velvefen.focus.utils

/**
 * dp to px, e.g. 30.px.
 */
val Int.px: Int
    get() = CommonUtils.dp2px(toFloat())
