/*
 * Holds the status of one party activity as read from JSON through Gson field names, and carries
 * it between Android components as a Parcelable. writeToParcel and ParcelCreator.createFromParcel
 * handle the same fields in the same order, with configInfo written inline and an optional
 * userInfo behind a presence flag. creatorAvatar and toUserInfo turn the creator fields into
 * display data, falling back to the current user's profile or a default user.
 */
package com.lanlatix.weparty.module.operation.party.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class PartyActivityStatusInfo(
    @SerializedName("activityId")
    var activityId: Long,
    @SerializedName("configInfo")
    var configInfo: PartyActivityConfigInfo,
    @SerializedName("createrId")
    var creatorId: Long,
    @SerializedName("createrUid")
    var creatorUid: Long,
    @SerializedName("creatorNickName")
    var creatorNickName: String,
    @SerializedName("creatorImgUrl")
    var creatorImgUrl: String,
    @SerializedName("creatorGender")
    var creatorGender: Int,
    @SerializedName("numSubscribed")
    var numSubscribed: Long,
    @SerializedName("relatedRoomId")
    var relatedRoomId: Long,
    @SerializedName("roomOnline")
    var roomOnline: Long,
    @SerializedName("leftSeconds")
    var leftSeconds: Long,
    @SerializedName("subscribed")
    var subscribed: Boolean,
    @SerializedName("activityStatus")
    var activityStatus: Int,
    @SerializedName("activityCanUpdate")
    var activityCanUpdate: Boolean = false,
    @SerializedName("userInfo")
    @GsonNullable
    val userInfo: UserInfo? = null
) : Parcelable {

    /**
     * Prefers creatorImgUrl; when it is empty and creatorUid equals ProfileModule's self uid, the
     * self profile URL is used (empty if no self info), and any other case gives an empty string.
     */
    val creatorAvatar: String
        get() {
            if (creatorImgUrl.isNotEmpty()) {
                return creatorImgUrl
            }
            if (creatorUid == ProfileModule.getSelfUid()) {
                return ProfileModule.getSelfInfo()?.url.orEmpty()
            }
            return ""
        }

    fun toUserInfo(): UserInfo {
        // When userInfo is present that same instance is returned, so its name is overwritten with
        // creatorNickName; otherwise a default user is built from creatorUid and creatorImgUrl.
        val info = userInfo ?: UserInfo.createDefaultUser(creatorUid, creatorImgUrl)
        info.name = creatorNickName
        return info
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match createFromParcel exactly, since a Parcel carries no field names;
     * booleans go out as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(activityId)
            configInfo.writeToParcel(out, flags)
            writeLong(creatorId)
            writeLong(creatorUid)
            writeString(creatorNickName)
            writeString(creatorImgUrl)
            writeInt(creatorGender)
            writeLong(numSubscribed)
            writeLong(relatedRoomId)
            writeLong(roomOnline)
            writeLong(leftSeconds)
            writeInt(if (subscribed) 1 else 0)
            writeInt(activityStatus)
            writeInt(if (activityCanUpdate) 1 else 0)
            // A 0/1 flag tells the reader whether a UserInfo follows.
            if (userInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                userInfo.writeToParcel(out, flags)
            }
        }
    }

    class ParcelCreator: Parcelable.Creator<PartyActivityStatusInfo> {
        override fun createFromParcel(ins: Parcel): PartyActivityStatusInfo {
            return PartyActivityStatusInfo(
                activityId = ins.readLong(),
                configInfo = PartyActivityConfigInfo.CREATOR.createFromParcel(ins),
                creatorId = ins.readLong(),
                creatorUid = ins.readLong(),
                creatorNickName = ins.readString()!!,
                creatorImgUrl = ins.readString()!!,
                creatorGender = ins.readInt(),
                numSubscribed = ins.readLong(),
                relatedRoomId = ins.readLong(),
                roomOnline = ins.readLong(),
                leftSeconds = ins.readLong(),
                subscribed = ins.readInt() != 0,
                activityStatus = ins.readInt(),
                activityCanUpdate = ins.readInt() != 0,
                userInfo = if (ins.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(ins)
            )
        }
        override fun newArray(size: Int): Array<PartyActivityStatusInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PartyActivityStatusInfo> = ParcelCreator()
    }
}
