/*
 * Holds one price option for a good. discountId, price, duration and discount are parsed from JSON
 * as @Must fields, while isSelected has no annotation, is mutable and defaults to false. Fields
 * are parcelled in constructor order, so createFromParcel passes its reads straight to the
 * constructor. The reads must match the writes as Long, Int, Long, Int, Int, or every later field
 * shifts.
 */
package com.lanlatix.weparty.store.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GoodIdPrice(
    @Must @SerializedName("discountId") val discountId: Long,
    @Must @SerializedName("price") val price: Int,
    @Must @SerializedName("duration") val duration: Long,
    @Must @SerializedName("discount") val discount: Int,
    var isSelected: Boolean = false
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GoodIdPrice> {
        override fun newArray(size: Int): Array<GoodIdPrice?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): GoodIdPrice {
            return GoodIdPrice(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(discountId)
        out.writeInt(price)
        out.writeLong(duration)
        out.writeInt(discount)
        out.writeInt(if (isSelected) 1 else 0)
    }
}
