/*
 * Marks a request from the game to start the game. It has no fields, and its parcel form is one
 * int that the reader reads and ignores.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Cocos 请求开始游戏
 */
class StartGameOpData : GameToNativeOpData(), Parcelable {
    /**
     * The readInt in createFromParcel must match this write, or anything parcelled after it is
     * read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StartGameOpData> {
        override fun createFromParcel(parcel: Parcel): StartGameOpData {
            parcel.readInt()
            return StartGameOpData()
        }

        override fun newArray(size: Int): Array<StartGameOpData?> {
            return arrayOfNulls(size)
        }
    }
}
