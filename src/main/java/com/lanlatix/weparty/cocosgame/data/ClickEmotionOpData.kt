/*
 * Reports a tap on the emotion control, with its position and size given as CocosPosition and
 * CocosViewSize and keyed position and size for Gson.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClickEmotionOpData(
    @SerializedName("position") val position: CocosPosition, // 中心点
    @SerializedName("size") val size: CocosViewSize,
) : GameToNativeOpData() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes four floats in the order x, y, width, height by handing off to the nested types'
        // own writeToParcel.
        position.writeToParcel(out, flags)
        size.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<ClickEmotionOpData> {

        override fun createFromParcel(parcel: Parcel): ClickEmotionOpData {
            // Position must be read before size: both are two floats, so swapping the order would
            // silently mix the values.
            return ClickEmotionOpData(
                position = CocosPosition.CREATOR.createFromParcel(parcel),
                size = CocosViewSize.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ClickEmotionOpData?> = arrayOfNulls(size)
    }
}
