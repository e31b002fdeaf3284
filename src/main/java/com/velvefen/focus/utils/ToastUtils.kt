/*
 * Holds a context set by init and a handler on the main looper. toast posts its work to that
 * handler, so init must have run before a posted toast executes.
 */
package com.velvefen.focus.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/**
 * Shows short toasts on the main thread from any thread.
 */
@SuppressLint("StaticFieldLeak")
object ToastUtils {
    private lateinit var context: Context
    private val handler = Handler(Looper.getMainLooper())

    fun init(context: Context) {
        this.context = context
    }

    fun toast(s: String) {
        handler.post { Toast.makeText(context, s, Toast.LENGTH_SHORT).show() }
    }
}
