/*
 * Parcelable video reference of url, width and height; writeToParcel and VideoItemCreator must
 * keep the same field order, or values land in the wrong properties.
 */
package com.lanlatix.weparty.module.image.data

import android.os.Parcel
import android.os.Parcelable

data class VideoItem(val url: String, val width: Int, val height: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeInt(width)
        out.writeInt(height)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VideoItem> = VideoItemCreator()
    }

    class VideoItemCreator : Parcelable.Creator<VideoItem> {

        override fun createFromParcel(parcel: Parcel): VideoItem {
            return VideoItem(parcel.readString()!!, parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<VideoItem?> {
            return arrayOfNulls(size)
        }
    }
}
