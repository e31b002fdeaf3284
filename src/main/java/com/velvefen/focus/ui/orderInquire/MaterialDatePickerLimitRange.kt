package com.velvefen.focus.ui.orderInquire

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import java.util.Calendar

/**
 * Limits the order inquiry's date range picker to the past year up to today.
 */
object MaterialDatePickerLimitRange {
    fun limitRange(): CalendarConstraints.Builder {
        val start = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        return CalendarConstraints.Builder()
            .setStart(start)
            .setEnd(System.currentTimeMillis())
            .setOpenAt(System.currentTimeMillis())
            .setValidator(DateValidatorPointBackward.now())
    }
}
