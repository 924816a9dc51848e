/*
 * Holds one player's fee order, id, avatar URL and local avatar path, name and rank, parsed by
 * Gson and passed through a Parcel. writeToParcel and createFromParcel share one fixed field
 * order.
 */
package com.lanlatix.weparty.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GamePlayersInfo(
  // 费用顺序
  @SerializedName("feeOrder") val feeOrder: String,
  // 玩家id
  @SerializedName("playerId") val playerId: Long,
  // 玩家头像
  @SerializedName("playerAvatarUrl") var playerAvatarUrl: String,
  // 玩家名字
  @SerializedName("playerName") val playerName: String,
  // 玩家排名
  @SerializedName("rank") val rank: Int,
  @SerializedName("playerAvatarPath") var playerAvatarPath: String
) : Parcelable {
  override fun describeContents(): Int = 0

  /**
   * The order is String, long, String, String, int, String. The reader below must follow it
   * exactly, or every later field shifts.
   */
  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(feeOrder)
    out.writeLong(playerId)
    out.writeString(playerAvatarUrl)
    out.writeString(playerName)
    out.writeInt(rank)
    out.writeString(playerAvatarPath)
  }

  companion object CREATOR : Parcelable.Creator<GamePlayersInfo> {
    override fun createFromParcel(parcel: Parcel): GamePlayersInfo {
      // Each string is asserted non-null with !!, matching the non-null constructor parameters. A
      // null in the parcel throws here.
      return GamePlayersInfo(
        parcel.readString()!!, // feeOrder
        parcel.readLong(), // playerId
        parcel.readString()!!, // playerAvatarUrl
        parcel.readString()!!, // playerName
        parcel.readInt(), // rank
        parcel.readString()!!, // playerAvatarPath
      )
    }

    override fun newArray(size: Int): Array<GamePlayersInfo?> {
      return arrayOfNulls(size)
    }
  }
}
