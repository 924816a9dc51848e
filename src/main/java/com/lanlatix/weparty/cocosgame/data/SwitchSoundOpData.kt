/*
 * Describes a game request to switch sound on or off that has no fields, and parcels it as one
 * fixed int so that writing and reading stay paired.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

class SwitchSoundOpData : GameToNativeOpData() {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SwitchSoundOpData> {
            override fun createFromParcel(source: Parcel): SwitchSoundOpData {
                // Reads and discards the int that writeToParcel wrote, so the parcel position
                // stays aligned for any data that follows.
                source.readInt()
                return SwitchSoundOpData()
            }

            override fun newArray(size: Int): Array<SwitchSoundOpData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
