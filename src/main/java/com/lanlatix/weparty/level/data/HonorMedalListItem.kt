/*
 * A medal list entry that travels through a Parcel. Booleans are stored as ints, and the nested
 * MedalData is written as its own Parcelable. CREATOR reads everything back in the same order.
 */
package com.lanlatix.weparty.level.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.medal.data.MedalData

data class HonorMedalListItem(
    val level: Int,
    val medalName: String,
    val medalImg: String,
    val obtain: Boolean,
    val medalData: MedalData,
    val received: Boolean = false
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(level)
            writeString(medalName)
            writeString(medalImg)
            // Writes booleans as 1 or 0; the reader treats any non-zero int as true.
            writeInt(if (obtain) 1 else 0)
            writeParcelable(medalData, flags)
            writeInt(if (received) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HonorMedalListItem> {
            // Passes this class's class loader so the nested MedalData can be found, and the !!
            // throws if the result is null.
            override fun createFromParcel(parcel: Parcel): HonorMedalListItem {
                return HonorMedalListItem(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readParcelable<MedalData>(HonorMedalListItem::class.java.classLoader)!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<HonorMedalListItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
