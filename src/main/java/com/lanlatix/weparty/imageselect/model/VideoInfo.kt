/*
 * Describes a video by path, uri and last update time, which override MediaInfo's, plus duration
 * and size, and carries all five through a Parcel.
 */
package com.lanlatix.weparty.imageselect.model

import android.os.Parcel
import android.os.Parcelable

data class VideoInfo(
    override val filePath: String,
    override val uri: String,
    override val lastUpdateTime: Long,
    val duration: Int,
    val size: Long
) : MediaInfo(filePath, uri, lastUpdateTime) {

    override fun describeContents(): Int = 0

    /**
     * Types go out as string, string, long, int, long, and createFromParcel must read them in that
     * same order and type.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(filePath)
        out.writeString(uri)
        out.writeLong(lastUpdateTime)
        out.writeInt(duration)
        out.writeLong(size)
    }

    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            // Arguments follow the write order, and !! throws if the path or uri was written as
            // null.
            return VideoInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
