/*
 * Holds a mic seat's background and foreground resource URLs, mapped from JSON by their Gson
 * names, and carries them through Android Parcels.
 */
package com.lanlatix.weparty.module.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MicSeatDecorateInfo(
    @SerializedName("bgResUrl")
    val bgResUrl: String? = null,
    @SerializedName("fgResUrl")
    val fgResUrl: String? = null,
) : Parcelable {

    class MicSeatDecorateInfoCreator : Parcelable.Creator<MicSeatDecorateInfo> {
        /**
         * Reads the two strings in the order writeToParcel writes them, bgResUrl first and then
         * fgResUrl; changing the order on either side swaps the values.
         */
        override fun createFromParcel(source: Parcel): MicSeatDecorateInfo  =
            MicSeatDecorateInfo(source.readString(),source.readString())

        override fun newArray(size: Int): Array<out MicSeatDecorateInfo?>  = arrayOfNulls(size)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(bgResUrl)
        dest.writeString(fgResUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MicSeatDecorateInfo> = MicSeatDecorateInfoCreator()
    }
}
