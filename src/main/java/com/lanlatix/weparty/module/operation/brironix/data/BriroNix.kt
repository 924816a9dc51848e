/*
 * Holds one wish gift record (id, image and status) that Gson fills from JSON and that is passed
 * between Android components as a Parcelable. writeToParcel and BriroNixCreator must handle the
 * fields in the same order.
 */
package com.lanlatix.weparty.module.operation.brironix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BriroNix(
    @SerializedName("giftId")
    val giftId: Long,
    @SerializedName("img")
    val img: String,
    @SerializedName("status")
    val status: Int
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the read order in BriroNixCreator: giftId, img, then status.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(giftId)
        out.writeString(img)
        out.writeInt(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BriroNix> = BriroNixCreator()
    }

    class BriroNixCreator : Parcelable.Creator<BriroNix> {
        /**
         * The forced non-null read holds for parcels written by writeToParcel, since img is always
         * written as a non-null string.
         */
        override fun createFromParcel(parcel: Parcel) = BriroNix(parcel.readLong(), parcel.readString()!!, parcel.readInt())
        override fun newArray(size: Int): Array<BriroNix?> = arrayOfNulls(size)
    }
}
