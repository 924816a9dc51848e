/*
 * Holds a point in Cocos coordinates, keyed x and y for Gson and parcelled as two floats, with a
 * helper that turns a view's top-left offset into a Cocos center point.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable
import android.util.Size

import com.google.gson.annotations.SerializedName

data class CocosPosition(
    @SerializedName("x") val x: Float,
    @SerializedName("y") val y: Float,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(x)
        out.writeFloat(y)
    }

    /**
     * convertToCocosPosition finds the view's center, then flips Y against the container height.
     * For example, a view at (10, 20) sized 100x40 in a container 800 high gives (60, 760). The
     * halving uses Int division, so an odd width of 101 adds 50.
     */
    companion object CREATOR : Parcelable.Creator<CocosPosition> {
        // view的Left Top和Cocos的Left Bottom不是同一个点, 且XY方向也不一样, view的XY对应cocos的XY分别是(x, h-y)
        @JvmStatic
        fun convertToCocosPosition(
            viewX: Float,
            viewY: Float,
            viewSize: Size,
            gameContainerSize: Size
        ): CocosPosition = CocosPosition(
            viewX + viewSize.width / 2,
            gameContainerSize.height - (viewY + viewSize.height / 2),
        )

        override fun createFromParcel(parcel: Parcel): CocosPosition {
            // Arguments are evaluated left to right, so the first float becomes x and the second
            // y, matching writeToParcel.
            return CocosPosition(parcel.readFloat(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<CocosPosition?> = arrayOfNulls(size)
    }
}
