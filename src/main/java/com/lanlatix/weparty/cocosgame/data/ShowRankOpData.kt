/*
 * Marks a request from the game for the ranking list. It holds no data, and a Parcel carries it as
 * one int that is read and discarded.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Cocos 请求游戏排行榜
 */
class ShowRankOpData : GameToNativeOpData(), Parcelable {
    /**
     * The matching readInt in createFromParcel keeps the parcel position aligned, so the write and
     * the read must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowRankOpData> {
        override fun createFromParcel(parcel: Parcel): ShowRankOpData {
            parcel.readInt()
            return ShowRankOpData()
        }

        override fun newArray(size: Int): Array<ShowRankOpData?> {
            return arrayOfNulls(size)
        }
    }
}
