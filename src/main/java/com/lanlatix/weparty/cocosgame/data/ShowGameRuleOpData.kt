/*
 * Marks a request from the game to show the game rules. It carries no fields, so its parcel form
 * is one int that the reader reads and ignores.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Cocos 发起展示游戏规则
 */
class ShowGameRuleOpData : GameToNativeOpData(), Parcelable {
    /**
     * createFromParcel reads and drops this int, so changing only one side would shift the read
     * position of anything parcelled after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowGameRuleOpData> {
        override fun createFromParcel(parcel: Parcel): ShowGameRuleOpData {
            parcel.readInt()
            return ShowGameRuleOpData()
        }

        override fun newArray(size: Int): Array<ShowGameRuleOpData?> {
            return arrayOfNulls(size)
        }
    }
}
