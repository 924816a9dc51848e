/*
 * Game-to-native operation with no fields, made Parcelable by writing the int 1.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

class ClickSettingOpData : GameToNativeOpData() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ClickSettingOpData> {
        override fun createFromParcel(parcel: Parcel): ClickSettingOpData {
            // Reads and discards the single int that writeToParcel wrote, so the parcel's reads
            // and writes stay in step.
            parcel.readInt()
            return ClickSettingOpData()
        }

        override fun newArray(size: Int): Array<ClickSettingOpData?> = arrayOfNulls(size)
    }
}
