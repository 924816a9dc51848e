/*
 * Carries where to show this user's ranking trophy, a position and a view size read by Gson from
 * "position" and "size". It parcels them by calling each value's own Parcelable code.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Cocos 请求获得此用户的排名奖杯
 */
class ShowTrophyOpData(
    @SerializedName("position") val position: CocosPosition,
    @SerializedName("size") val size: CocosViewSize
) : GameToNativeOpData(), Parcelable {
    /**
     * Position is written before size and read back in that order. No length or tag separates
     * them, so each nested writer must produce exactly what its CREATOR consumes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        position.writeToParcel(parcel, flags)
        size.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowTrophyOpData> {
        override fun createFromParcel(parcel: Parcel): ShowTrophyOpData {
            return ShowTrophyOpData(
                CocosPosition.CREATOR.createFromParcel(parcel),
                CocosViewSize.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ShowTrophyOpData?> {
            return arrayOfNulls(size)
        }
    }
}
