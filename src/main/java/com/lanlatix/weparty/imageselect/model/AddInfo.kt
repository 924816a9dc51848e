/*
 * Wraps a MediaType as a MediaInfo whose inherited path, uri and time are fixed constants, so only
 * the enum's name crosses a Parcel.
 */
package com.lanlatix.weparty.imageselect.model

import android.os.Parcel
import android.os.Parcelable

/**
 * @Description 选择添加
 */
data class AddInfo(
    val mediaType: MediaType
) : MediaInfo("", "", 0L) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(mediaType.name)
    }

    companion object CREATOR : Parcelable.Creator<AddInfo> {
        override fun createFromParcel(parcel: Parcel): AddInfo {
            // valueOf throws if the read name matches no current MediaType constant, and !! throws
            // if the string is null.
            return AddInfo(
                MediaType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<AddInfo?> {
            return arrayOfNulls(size)
        }
    }
}
