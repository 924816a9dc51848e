/*
 * Carries one uid from the game to native code, serialized by Gson under the key uid and parcelled
 * as a single long.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClickMicOpData(
    @SerializedName("uid") val uid: Long
) : GameToNativeOpData() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
    }

    companion object CREATOR : Parcelable.Creator<ClickMicOpData> {
        override fun createFromParcel(parcel: Parcel): ClickMicOpData {
            // Reads back the single long that writeToParcel wrote; reads here must follow the same
            // field order as writes.
            return ClickMicOpData(parcel.readLong())
        }

        override fun newArray(size: Int): Array<ClickMicOpData?> = arrayOfNulls(size)
    }
}
