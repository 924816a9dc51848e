/*
 * Marks a request from the game to open this user's new-user task window. It has no fields and
 * parcels as a single int that is read back and ignored.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

/**
 * Cocos 请求此用户的新手任务窗口
 */
class ShowNewUserTaskOpData : GameToNativeOpData(), Parcelable {
    /**
     * Paired with the readInt in createFromParcel: both must stay or go together, or later reads
     * from the same parcel land on the wrong data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShowNewUserTaskOpData> {
        override fun createFromParcel(parcel: Parcel): ShowNewUserTaskOpData {
            parcel.readInt()
            return ShowNewUserTaskOpData()
        }

        override fun newArray(size: Int): Array<ShowNewUserTaskOpData?> {
            return arrayOfNulls(size)
        }
    }
}
