/*
 * Holds a width and height in float units, keyed width and height for Gson and parcelled as two
 * floats, width first.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CocosViewSize(
    @SerializedName("width") val width: Float,
    @SerializedName("height") val height: Float,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(width)
        out.writeFloat(height)
    }

    companion object CREATOR : Parcelable.Creator<CocosViewSize> {
        override fun createFromParcel(parcel: Parcel): CocosViewSize {
            // The first float read is width and the second height. The click payloads read this
            // class right after CocosPosition, so each must consume exactly two floats.
            return CocosViewSize(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<CocosViewSize?> = arrayOfNulls(size)
    }
}
