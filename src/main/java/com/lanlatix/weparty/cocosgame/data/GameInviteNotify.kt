/*
 * Carries a game invitation (team code, inviter, group, game settings, mic seat and room) and
 * moves it across a Parcel. writeToParcel writes the six fields in declaration order and nests the
 * inviter and game settings through their own writeToParcel. GameInviteNotifyCreator reads the
 * fields back in that same order, using those types' CREATORs.
 */
package com.lanlatix.weparty.cocosgame.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GameInviteNotify(
    @SerializedName("teamCode") val teamCode: String,
    @Must @SerializedName("inviterInfo") val inviterUser: UserInfo,
    @SerializedName("groupId") val groupId: Int,
    @Must @SerializedName("gameConfigInfo") val gameConfigInfo: GameConfigInfo,
    @SerializedName("micSeat") val micSeat: Int,
    @SerializedName("roomId") val roomId: Long,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GameInviteNotify> = GameInviteNotifyCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(teamCode)
        // Written inline with no null marker or type tag, so UserInfo.CREATOR must later read
        // exactly the bytes UserInfo.writeToParcel wrote here, or every later field is misread.
        inviterUser.writeToParcel(out, flags)
        out.writeInt(groupId)
        gameConfigInfo.writeToParcel(out, flags)
        out.writeInt(micSeat)
        out.writeLong(roomId)
    }

    class GameInviteNotifyCreator : Parcelable.Creator<GameInviteNotify> {
        override fun createFromParcel(parcel: Parcel): GameInviteNotify {
            return GameInviteNotify(
                teamCode = parcel.readString()!!,
                inviterUser = UserInfo.CREATOR.createFromParcel(parcel),
                groupId = parcel.readInt(),
                gameConfigInfo = GameConfigInfo.CREATOR.createFromParcel(parcel),
                micSeat = parcel.readInt(),
                roomId = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<GameInviteNotify?> {
            return arrayOfNulls(size)
        }

    }

}
