/*
 * Game-to-native operation with no fields, made Parcelable by writing the int 1.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

class ClickRestartOpData : GameToNativeOpData() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<ClickRestartOpData> {

        override fun createFromParcel(parcel: Parcel): ClickRestartOpData {
            // Reads and discards the single int that writeToParcel wrote, so the parcel's reads
            // and writes stay in step.
            parcel.readInt()
            return ClickRestartOpData()
        }

        override fun newArray(size: Int): Array<ClickRestartOpData?> = arrayOfNulls(size)
    }
}
