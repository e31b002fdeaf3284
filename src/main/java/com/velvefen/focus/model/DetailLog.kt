package com.velvefen.focus.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One order log entry; create_time is "yy-MM-dd HH:mm:ss".
 */
@Parcelize
data class DetailLog(val title: String, val create_time: String, val rider_info: RiderInfo) : Parcelable
