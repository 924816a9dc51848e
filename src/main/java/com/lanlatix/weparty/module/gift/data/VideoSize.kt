/*
 * Holds a video's width and height and moves them through an Android Parcel as two ints.
 */
package com.lanlatix.weparty.module.gift.data

import android.os.Parcel
import android.os.Parcelable

data class VideoSize(val width: Int, val height: Int) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoSize> {
        override fun createFromParcel(parcel: Parcel): VideoSize {
            // Arguments evaluate left to right, so the reads match the write order: width, then
            // height.
            return VideoSize(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<VideoSize?> {
            return arrayOfNulls(size)
        }
    }
}
