/*
 * Game-to-native operation with no fields, made Parcelable by writing the int 1.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

class ClickExitOpData : GameToNativeOpData() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClickExitOpData> {
        override fun createFromParcel(parcel: Parcel): ClickExitOpData {
            // Reads and discards the single int that writeToParcel wrote, so reads and writes of
            // the parcel stay in step.
            parcel.readInt()
            return ClickExitOpData()
        }

        override fun newArray(size: Int): Array<ClickExitOpData?> = arrayOfNulls(size)
    }
}
