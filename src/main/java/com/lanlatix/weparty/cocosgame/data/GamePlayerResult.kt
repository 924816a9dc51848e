/*
 * Holds one player's result from a game, filled from JSON by Gson through the serialized names,
 * and carries it across Android Parcels. writeToParcel and PlayerResultCreator are a pair that
 * must keep the same field order: id, coin, win, trophyNum, kills, then the icon count and the
 * icons.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GamePlayerResult(
    @SerializedName("id")
    val id: Long,
    @SerializedName("coin")
    val coin: Long,
    @SerializedName("win")
    val win: Int,
    @SerializedName("trophy_num")
    val trophyNum: Int,
    @SerializedName("kills")
    val kills: Int,
    @SerializedName("icons")
    val icons: List<Int>
) : Parcelable {

    /**
     * True only when win is exactly 1; 0, 2 or any other value counts as not winning.
     */
    inline val isWin get() = win == 1

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(coin)
        out.writeInt(win)
        out.writeInt(trophyNum)
        out.writeInt(kills)
        // the list is written as its size followed by the elements
        out.writeInt(icons.size)
        for (icon in icons) {
            out.writeInt(icon)
        }
    }

    class PlayerResultCreator : Parcelable.Creator<GamePlayerResult> {
        override fun createFromParcel(parcel: Parcel): GamePlayerResult {
            val id = parcel.readLong()
            val coin = parcel.readLong()
            val win = parcel.readInt()
            val trophyNum = parcel.readInt()
            val kills = parcel.readInt()
            // Reads back the count written before the icons; for icons [3, 7] the parcel holds 2,
            // 3, 7, so two ints follow, and a count of zero or below leaves the list empty.
            val iconSize = parcel.readInt()
            val icons = mutableListOf<Int>()
            for (i in 0 until iconSize) {
                icons.add(parcel.readInt())
            }
            return GamePlayerResult(id, coin, win, trophyNum, kills, icons)
        }

        override fun newArray(size: Int): Array<GamePlayerResult?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable contract needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GamePlayerResult> = PlayerResultCreator()
    }
}
