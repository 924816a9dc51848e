/*
 * carries a player's undo item list, its count limit and a new-play flag, parsed by Gson and
 * passed through Parcels with PlayerExtraInfoDataCreator, which reads the same layout back.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PlayerExtraInfoData(
    @SerializedName("undoItemList")
    val ludoItemList: List<UndoItemData>,
    @SerializedName("undoItemCountLimit")
    val undoItemCountLimit: Int,
    @SerializedName("isUndoNewPlay")
    val isUndoNewPlay: Boolean
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            // list size first, then each item
            writeInt(ludoItemList.size)
            ludoItemList.forEach {
                // each item writes itself inline with no per-item length, so the reader depends on
                // the count and on each item reading exactly what it wrote.
                it.writeToParcel(out, flags)
            }
            writeInt(undoItemCountLimit)
            // the Boolean is stored as 1 or 0 and read back as nonzero means true.
            writeInt(if (isUndoNewPlay) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerExtraInfoData> = PlayerExtraInfoDataCreator()
    }
}
