/*
 * Holds one agreement record of nine String fields and makes it Parcelable so it can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order, because a Parcel holds values by position, not by name.
 */
package com.velvefen.focus.model

import android.os.Parcel
import android.os.Parcelable

data class Agreement(
        val category: String,
        val content: String,
        val create_time: String,
        val id: String,
        val protocol_id: String,
        val protocol_title: String,
        val status: String,
        val update_time: String,
        val weight: String
) : Parcelable {

    /**
     * Fields are written in constructor order; reordering them here without changing
     * createFromParcel would swap values on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(category)
        parcel.writeString(content)
        parcel.writeString(create_time)
        parcel.writeString(id)
        parcel.writeString(protocol_id)
        parcel.writeString(protocol_title)
        parcel.writeString(status)
        parcel.writeString(update_time)
        parcel.writeString(weight)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Agreement> {
        /**
         * Each readString() takes the next value in write order; the !! throws
         * NullPointerException when a read yields null.
         */
        override fun createFromParcel(parcel: Parcel): Agreement {
            return Agreement(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Agreement?> {
            return arrayOfNulls(size)
        }
    }
}
