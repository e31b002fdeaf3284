/*
 * Holds one delivery record as ten strings and makes it Parcelable, so writeToParcel and the
 * nested Creator must keep the same field order.
 */
package com.velvefen.focus.model

import android.os.Parcel
import android.os.Parcelable

data class Delivery(
        val cancel_time: String,
        val delivery: String,
        val delivery_name: String,
        val delivery_no: String,
        val fee: String,
        val id: String,
        val is_get: String,
        val order_id: String,
        val send_time: String,
        val shop_token: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes the fields in constructor order; createFromParcel reads them back by position, so
     * reordering either side shifts every value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(cancel_time)
        writeString(delivery)
        writeString(delivery_name)
        writeString(delivery_no)
        writeString(fee)
        writeString(id)
        writeString(is_get)
        writeString(order_id)
        writeString(send_time)
        writeString(shop_token)
    }

    class Creator : Parcelable.Creator<Delivery> {
        /**
         * Each read is asserted non-null, so a null string in the parcel throws
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel): Delivery = Delivery(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
        )

        override fun newArray(size: Int): Array<Delivery?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Delivery> = Creator()
    }
}
