package com.velvefen.focus.ui.sendOrder

import java.util.Calendar

/**
 * Data for the delivery time picker: days, then hours per day ("14时"), then minutes per hour
 * (":30分") in 10-minute steps; today offers only times after now. Picked as "今天 14时:30分",
 * which the caller strips to "今天 14:30" for getPreTime.
 */
object PreTimeUtils {
    private val DAYS = listOf("今天", "明天", "后天")

    fun getPreTimePickerData(): List<Any> {
        val days = arrayListOf("立即配送")
        val hours = arrayListOf(listOf(""))
        val mins = arrayListOf(listOf(listOf("")))
        val now = Calendar.getInstance()
        val nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        for ((index, day) in DAYS.withIndex()) {
            val dayHours = ArrayList<String>()
            val dayMins = ArrayList<List<String>>()
            for (hour in 0..23) {
                val hourMins = (0..50 step 10).filter { index > 0 || hour * 60 + it > nowMinutes }
                    .map { ":%02d分".format(it) }
                if (hourMins.isNotEmpty()) {
                    dayHours.add("${hour}时")
                    dayMins.add(hourMins)
                }
            }
            if (dayHours.isNotEmpty()) {
                days.add(day)
                hours.add(dayHours)
                mins.add(dayMins)
            }
        }
        return listOf(days, hours, mins)
    }

    /**
     * "明天 9:30" gives tomorrow 09:30 as epoch seconds, as text.
     */
    fun getPreTime(text: String): String {
        val (day, time) = text.split(" ")
        val (hour, minute) = time.split(":")
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, DAYS.indexOf(day))
        calendar.set(Calendar.HOUR_OF_DAY, hour.toInt())
        calendar.set(Calendar.MINUTE, minute.toInt())
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return (calendar.timeInMillis / 1000).toString()
    }
}
