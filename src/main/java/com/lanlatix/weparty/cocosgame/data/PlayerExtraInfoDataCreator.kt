/*
 * reads PlayerExtraInfoData back in the layout writeToParcel produced: item count, items, limit,
 * then flag.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable

class PlayerExtraInfoDataCreator : Parcelable.Creator<PlayerExtraInfoData> {
    override fun createFromParcel(parcel: Parcel): PlayerExtraInfoData {
        // a count of 0 gives an empty list; a negative count makes the ArrayList constructor
        // throw.
        val count = parcel.readInt()
        val undoItemList = ArrayList<UndoItemData>(count).apply {
            repeat(count) {
                add(UndoItemData.CREATOR.createFromParcel(parcel))
            }
        }
        // the two readInt calls run in argument order, limit then flag, as written.
        return PlayerExtraInfoData(
            undoItemList,
            parcel.readInt(),
            parcel.readInt() != 0
        )
    }

    override fun newArray(size: Int): Array<PlayerExtraInfoData?> = arrayOfNulls(size)
}
