/*
 * Parcelable record of description, time and title, so Bundles and Intents can carry it.
 */
package com.velvefen.focus.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ReasonLog(val desc: String, val time: String, val title: String) : Parcelable
