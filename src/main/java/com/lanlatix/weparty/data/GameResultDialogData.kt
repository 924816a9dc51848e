/*
 * Result dialog data: the game-over flag and each player's result. Gson parses it as the
 * GAME_RESULT class, and it is written to a Parcel with the players inline.
 */
package com.lanlatix.weparty.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import gamedata.DialogData

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GameResultDialogData(
  @SerializedName("is_over") val isOver: Int,
  @SerializedName("plays") val plays: List<GamePlayerResult>
) : DialogData(), Parcelable {

  /**
   * Only 1 means over. 0 or any other value gives false.
   */
  fun isGameOver() = isOver == 1

  override fun describeContents(): Int = 0

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(isOver)
    val results = this.plays
    // Writes the count first, then each player inline without a class name. Two players give an
    // int, the int 2, then two long-int-int groups.
    out.writeInt(results.size)
    results.forEach { item ->
      item.writeToParcel(out, flags)
    }
  }

  companion object CREATOR : Parcelable.Creator<GameResultDialogData> {
    override fun createFromParcel(parcel: Parcel): GameResultDialogData {
      val isOver = parcel.readInt()
      val size = parcel.readInt()
      val results = ArrayList<GamePlayerResult>(size)
      // When size is 0 the range 0..-1 is empty, which gives an empty list.
      IntRange(0, size - 1).forEach { _ ->
        results.add(GamePlayerResult.CREATOR.createFromParcel(parcel))
      }
      return GameResultDialogData(isOver, results)
    }

    override fun newArray(size: Int): Array<GameResultDialogData?> {
      return arrayOfNulls(size)
    }
  }
}
