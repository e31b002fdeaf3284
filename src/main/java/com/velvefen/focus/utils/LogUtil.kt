package com.velvefen.focus.utils

import android.util.Log

/**
 * Debug logging, printed only after init(true).
 */
object LogUtil {
    private var debug = false

    fun init(debug: Boolean) {
        this.debug = debug
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (debug) Log.d(tag, msg)
    }
}
