/*
 * Holds one gift wish entry, read from JSON through Gson and passed between Android components as
 * a Parcelable.
 */
package com.lanlatix.weparty.operation.brironix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class BriroNix(
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("img")
    val img: String,
    @SerializedName("status")
    val status: Int,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Fields go out as giftId, img, status; createFromParcel must read them in this same order or
     * values shift.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(giftId)
        out.writeString(img)
        out.writeInt(status)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable framework looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BriroNix> = object : Parcelable.Creator<BriroNix> {

            override fun createFromParcel(parcel: Parcel): BriroNix {
                return BriroNix(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<BriroNix?> {
                return arrayOfNulls(size)
            }
        }
    }
}
