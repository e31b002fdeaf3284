package com.velvefen.focus.utils

/**
 * Counts down to a time millisInFuture ahead, calling onTick every countDownInterval and onFinish
 * at the end, on the thread that creates it: the platform's timer.
 */
abstract class CountDownTimer(millisInFuture: Long, countDownInterval: Long) :
    android.os.CountDownTimer(millisInFuture, countDownInterval)
