/*
 * Holds one reward entry whose name may be a JSON object of per-language names. It parcels its
 * five fields in constructor order, and getRewardName picks out one language.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject

data class RewardItemData(
    val rewardUrl: String? = null,
    var rewardCount: Int = 0,
    var rewardType: Int,
    /**
     * JSON多语言
     */
    var rewardName: String? = null,
    var rewardValue: Int = 0
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(rewardUrl)
        parcel.writeInt(rewardCount)
        parcel.writeInt(rewardType)
        parcel.writeString(rewardName)
        parcel.writeInt(rewardValue)
    }

    companion object CREATOR: Parcelable.Creator<RewardItemData> {

        override fun createFromParcel(parcel: Parcel): RewardItemData {
            return RewardItemData(
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RewardItemData?> {
            return arrayOfNulls(size)
        }

    }

    /**
     *  按语言从多语言JSON里取name
     */
    fun getRewardName(key: String):String? {
        return try {
            // For rewardName {"en":"Gift"}, key "en" gives "Gift" and key "fr" gives "" from
            // optString, while a null rewardName gives "".
            rewardName?.let { JSONObject(it) }?.optString(key) ?:""
        } catch (e:Exception){
            // Text that is not a JSON object makes JSONObject throw, so the raw rewardName is
            // returned unchanged.
            rewardName
        }
    }
}
