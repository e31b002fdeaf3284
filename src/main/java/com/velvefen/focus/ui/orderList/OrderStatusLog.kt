/*
 * Parcelable row holding a title, subtitle and time, shown by the status dialog.
 */
package com.velvefen.focus.ui.orderList

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrderStatusLog(val title: String, val subTitle: String, val time: String) :
    Parcelable
