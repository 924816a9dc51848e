package com.lanlatix.weparty.operation.brironix.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserBriroNixInfo(
    @SerializedName("status")
    var status: Int,
    @SerializedName("giftWishes")
    val giftWishes: List<BriroNix>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Layout is status, then the list size, then each BriroNix inline; the size prefix tells
     * createFromParcel how many entries to read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(status)
        out.writeInt(giftWishes.size)
        for (briroNix in giftWishes) {
            // Written inline rather than via writeParcelable, so no class name is stored and the
            // reader must call BriroNix.CREATOR directly.
            briroNix.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBriroNixInfo> = object : Parcelable.Creator<UserBriroNixInfo> {
            override fun createFromParcel(parcel: Parcel): UserBriroNixInfo {
                val status = parcel.readInt()
                val giftWishesSize = parcel.readInt()
                // With two wishes the parcel holds status, 2, then two giftId/img/status triples;
                // a size of 0 yields an empty list.
                val giftWishes = ArrayList<BriroNix>(giftWishesSize)
                for (i in 0 until giftWishesSize) {
                    giftWishes.add(BriroNix.CREATOR.createFromParcel(parcel))
                }
                return UserBriroNixInfo(status, giftWishes)
            }

            override fun newArray(size: Int): Array<UserBriroNixInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
