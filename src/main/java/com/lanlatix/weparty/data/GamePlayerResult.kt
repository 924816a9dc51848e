/*
 * One player's id, coin and win from a game result, read by Gson and passed through a Parcel.
 */
package com.lanlatix.weparty.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GamePlayerResult(
  @SerializedName("id") val id: Long,
  @SerializedName("coin") val coin: Int,
  @SerializedName("win") val win: Int
) : Parcelable {
  /**
   * 0 means no file descriptors are written.
   */
  override fun describeContents(): Int = 0

  /**
   * Writes a long, then an int, then an int. createFromParcel must read in the same order, so a
   * new field needs a matching write and read.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeLong(id)
    out.writeInt(coin)
    out.writeInt(win)
  }

  companion object CREATOR : Parcelable.Creator<GamePlayerResult> {
    override fun createFromParcel(parcel: Parcel): GamePlayerResult {
      return GamePlayerResult(
        parcel.readLong(), // id
        parcel.readInt(), // coin
        parcel.readInt() // win
      )
    }

    override fun newArray(size: Int): Array<GamePlayerResult?> {
      return arrayOfNulls(size)
    }
  }
}
