/*
 * Holds an image's file path, uri and last update time, overriding the MediaInfo properties, and
 * writes and reads them through a Parcel in one fixed order.
 */
package com.lanlatix.weparty.imageselect.model

import android.os.Parcel
import android.os.Parcelable

data class ImageInfo(
    override val filePath: String,
    override val uri: String,
    override val lastUpdateTime: Long,
) : MediaInfo(filePath, uri, lastUpdateTime) {
    override fun describeContents(): Int = 0

    /**
     * Write order must match the reads in createFromParcel, string, string, then long, because a
     * Parcel keeps no field names and a mismatch misreads every later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filePath)
        out.writeString(uri)
        out.writeLong(lastUpdateTime)
    }

    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            return ImageInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }
    }
}
