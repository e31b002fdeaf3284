package com.velvefen.focus.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Counts down to a time millisInFuture ahead, calling onTick every countDownInterval and onFinish
 * at the end, on the main thread (the contract of android.os.CountDownTimer).
 */
abstract class CountDownTimer(private val millisInFuture: Long, private val countDownInterval: Long) {
    private val handler = Handler(Looper.getMainLooper())
    private var stopTime = 0L
    private var cancelled = false

    private val tick = object : Runnable {
        override fun run() {
            if (cancelled) return
            val left = stopTime - SystemClock.elapsedRealtime()
            if (left <= 0) {
                onFinish()
                return
            }
            onTick(left)
            // onTick may have cancelled the timer.
            if (!cancelled) handler.postDelayed(this, minOf(left, countDownInterval))
        }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

    fun start() {
        handler.removeCallbacks(tick)
        cancelled = false
        stopTime = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(tick)
    }

    fun cancel() {
        cancelled = true
        handler.removeCallbacks(tick)
    }
}
