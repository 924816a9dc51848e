/*
 * Carries the end-of-game result, a finished flag and a GamePlayerResult per player, as a
 * GameRoomState that can also travel in a Parcel. Players are written inline through each player's
 * own writeToParcel and read back through GamePlayerResult.CREATOR, so the two formats must stay
 * in step.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable
import app.cocos.data.GameRoomState
import com.google.gson.annotations.SerializedName

data class GameResultDialogData(
    @SerializedName("is_over")
    val isOver: Int,
    @SerializedName("plays")
    val plays: List<GamePlayerResult>
) : GameRoomState(), Parcelable {

    /**
     * Converts the numeric flag: only 1 means the game is over.
     */
    fun isOver(): Boolean = isOver == 1

    override fun describeContents(): Int = 0

    override fun toString(): String = "GameResultDialogData(id=$id, isOver=$isOver, plays=$plays)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(isOver)
        // the list is written as its size followed by the elements
        out.writeInt(plays.size)
        for (play in plays) {
            // Each player writes its fields straight into this same parcel with no length prefix
            // of its own, so the reader must consume exactly one player per counted entry.
            play.writeToParcel(out, flags)
        }
    }

    class ResultDialogDataCreator : Parcelable.Creator<GameResultDialogData> {
        override fun createFromParcel(parcel: Parcel): GameResultDialogData {
            val isOver = parcel.readInt()
            val plays = mutableListOf<GamePlayerResult>()
            val size = parcel.readInt()
            var i = 0
            while (i != size) {
                plays.add(GamePlayerResult.CREATOR.createFromParcel(parcel))
                i++
            }
            return GameResultDialogData(isOver, plays)
        }

        override fun newArray(size: Int): Array<GameResultDialogData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameResultDialogData> = ResultDialogDataCreator()
    }
}
