/*
 * Holds the diamond cost of an undo move. Gson fills it from the JSON key diamond, and it is
 * parcelled as a single int.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UndoItemData(
    /**
     * 悔棋消耗钻石数量，
     */
    @SerializedName("diamond")
    val diamond: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(diamond)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UndoItemData> {
            // Reads exactly one int to mirror writeToParcel, so a parcel written by this class
            // rebuilds the same diamond value.
            override fun createFromParcel(source: Parcel): UndoItemData = UndoItemData(source.readInt())

            override fun newArray(size: Int): Array<UndoItemData?> = arrayOfNulls(size)
        }
    }
}
