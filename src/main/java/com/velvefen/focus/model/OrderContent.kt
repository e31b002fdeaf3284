package com.velvefen.focus.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One line of an order's goods.
 */
@Parcelize
data class OrderContent(val name: String, val quantity: String, val price: String) : Parcelable
