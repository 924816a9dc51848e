/*
 * Bundles a UserInfo, a GiftInfo and three ints, maps them from JSON by their Gson serialized
 * names, and makes them Parcelable by hand. writeToParcel and CREATOR.createFromParcel must walk
 * the fields in the same order: the user, then the gift, then the three ints.
 */
package com.lanlatix.weparty.module.gift.data

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.SerializedName

data class LuckyGiftLotteryNotify(
    @SerializedName("userInfo")
    val userInfo: UserInfo,
    @SerializedName("giftInfo")
    val giftInfo: GiftInfo,
    @SerializedName("lotteryRatio")
    val lotteryRatio: Int,
    @SerializedName("lotteryCoins")
    val lotteryCoins: Int,
    @SerializedName("showPlace")
    val showPlace: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LuckyGiftLotteryNotify> = object : Parcelable.Creator<LuckyGiftLotteryNotify> {
            override fun createFromParcel(parcel: Parcel): LuckyGiftLotteryNotify {
                return LuckyGiftLotteryNotify(
                    UserInfo.CREATOR.createFromParcel(parcel),
                    parcelableCreator<GiftInfo>().createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<LuckyGiftLotteryNotify?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        userInfo.writeToParcel(out, flag)
        giftInfo.writeToParcel(out, flag)
        // All three fields are Int, so swapping their order here or in createFromParcel would not
        // fail; it would silently put values in the wrong fields.
        out.writeInt(lotteryRatio)
        out.writeInt(lotteryCoins)
        out.writeInt(showPlace)
    }
}
