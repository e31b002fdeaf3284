package com.velvefen.focus.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats epoch-second times for display.
 */
object TimeUtils {
    fun getMDHMDate(seconds: Long): String = format("MM-dd HH:mm", seconds)

    fun getHMDate(seconds: Long): String = format("HH:mm", seconds)

    /**
     * Whole minutes in an age given in seconds.
     */
    fun getMinute(ageSeconds: Long): String = (ageSeconds / 60).toString()

    private fun format(pattern: String, seconds: Long) = SimpleDateFormat(pattern, Locale.CHINA).format(Date(seconds * 1000))
}
