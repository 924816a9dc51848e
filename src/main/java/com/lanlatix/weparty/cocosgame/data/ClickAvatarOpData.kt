/*
 * Carries one uid from the game to native code, serialized by Gson under the key uid and parcelled
 * as a single long.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClickAvatarOpData(
    @SerializedName("uid") val uid: Long
) : GameToNativeOpData() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uid)
    }

    companion object CREATOR : Parcelable.Creator<ClickAvatarOpData> {
        override fun createFromParcel(parcel: Parcel): ClickAvatarOpData {
            // Reads back the single long that writeToParcel wrote; reads here must follow the same
            // field order as writes.
            return ClickAvatarOpData(parcel.readLong())
        }

        override fun newArray(size: Int): Array<ClickAvatarOpData?> = arrayOfNulls(size)
    }
}
