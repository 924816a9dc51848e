package com.lanlatix.weparty.module.operation.brironix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserBriroNixInfo(
    @SerializedName("status")
    var status: Int,
    @SerializedName("giftWishes")
    val giftWishes: List<BriroNix>,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the list size before the items so the creator knows how many BriroNix records to
     * read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(status)
        out.writeInt(giftWishes.size)
        for (wish in giftWishes) {
            // Each wish is written inline without a class name, so the creator must read it back
            // through BriroNix.CREATOR.
            wish.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBriroNixInfo> = UserBriroNixInfoCreator()
    }

    class UserBriroNixInfoCreator : Parcelable.Creator<UserBriroNixInfo> {
        override fun createFromParcel(parcel: Parcel): UserBriroNixInfo {
            val status = parcel.readInt()
            val size = parcel.readInt()
            val giftWishes = ArrayList<BriroNix>(size)
            var i = 0
            // A size of zero yields an empty list; the loop reads exactly size items.
            while (i != size) {
                giftWishes.add(BriroNix.CREATOR.createFromParcel(parcel))
                i++
            }
            return UserBriroNixInfo(status, giftWishes)
        }

        override fun newArray(size: Int): Array<UserBriroNixInfo?> = arrayOfNulls(size)
    }
}
