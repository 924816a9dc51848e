/*
 * Parcelable holder for a video URL with width and height, where writeToParcel and
 * createFromParcel must share one field order: url, width, then height.
 */
package com.lanlatix.weparty.image.data

import android.os.Parcel
import android.os.Parcelable

data class VideoItem(val url: String, val width: Int, val height: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<VideoItem> {
        override fun createFromParcel(parcel: Parcel): VideoItem {
            // Reads in the order written, and the !! throws if the parcel held a null string.
            return VideoItem(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return kotlin.arrayOfNulls(size)
        }
    }
}
