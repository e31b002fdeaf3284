/*
 * Parcelable pair of rider name and phone; @Parcelize generates its Parcel read and write code.
 */
package com.velvefen.focus.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RiderInfo(val rider_name:String, val rider_phone:String):Parcelable
