/*
 * Represents a blank gap of a given height as a MediaInfo with fixed base values; only the height
 * is written to a Parcel.
 */
package com.lanlatix.weparty.imageselect.model

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.util.ScreenUtil

/**
 * @Description 空白占位
 */
data class SpaceInfo(
    val height: Int = ScreenUtil.dpToPx(32f)
) : MediaInfo("", "", 0L) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel passes the read int explicitly, so the default ScreenUtil.dpToPx(32f)
        // is evaluated only when a SpaceInfo is built without a height.
        out.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<SpaceInfo> {
        override fun createFromParcel(parcel: Parcel): SpaceInfo {
            return SpaceInfo(
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SpaceInfo?> {
            return arrayOfNulls(size)
        }
    }
}
