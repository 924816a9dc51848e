/*
 * Describes an operation payload from the game with no fields, parcelled as one fixed int so that
 * writing and reading stay paired.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

class UnknownOpData : GameToNativeOpData() {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UnknownOpData> {
            override fun createFromParcel(source: Parcel): UnknownOpData {
                // Reads and discards the int that writeToParcel wrote, so the parcel position
                // stays aligned for later reads.
                source.readInt()
                return UnknownOpData()
            }
            override fun newArray(size: Int): Array<UnknownOpData?> = arrayOfNulls(size)
        }
    }
}
