package com.velvefen.focus.ui.orderInquire

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Calendar

/**
 * Limits the order inquiry's date range picker to the past year up to today. The picker keeps days
 * as their midnight in UTC, so today is given that way too.
 */
object MaterialDatePickerLimitRange {
    fun limitRange(): CalendarConstraints.Builder {
        val start = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        val today = MaterialDatePicker.todayInUtcMilliseconds()
        return CalendarConstraints.Builder()
            .setStart(start)
            .setEnd(today)
            .setOpenAt(today)
            .setValidator(DateValidatorPointBackward.now())
    }
}
