/*
 * Describes one party activity as the server sends it, and lets it pass between Android components
 * as a Parcelable. Gson fills the properties from the JSON keys given in @SerializedName.
 * writeToParcel flattens them into a Parcel in a fixed order, and the nested creator rebuilds an
 * instance by reading that same order back, handing the nested config to
 * PartyActivityConfigInfo.CREATOR. getCreatorAvatar reads ProfileManager so that an activity with
 * no image can still show the current user's own avatar.
 */
package com.lanlatix.weparty.party.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.profile.ProfileManager
import com.lanlatix.weparty.profile.data.UserInfo
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

/**
 * Only activityCanUpdate has a constructor default, false; every other property must be given.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class PartyActivityStatusInfo(
    @SerializedName(value = "activityId")
    var activityId: Long,
    @SerializedName(value = "configInfo")
    var configInfo: PartyActivityConfigInfo,
    @SerializedName(value = "createrId")
    var creatorId: Long,
    @SerializedName(value = "createrUid")
    var creatorUid: Long,
    @SerializedName(value = "creatorNickName")
    var creatorNickName: String,
    @SerializedName(value = "creatorImgUrl")
    var creatorImgUrl: String,
    @SerializedName(value = "creatorGender")
    var creatorGender: Int,
    @SerializedName(value = "numSubscribed")
    var numSubscribed: Long,
    @SerializedName(value = "relatedRoomId")
    var relatedRoomId: Long,
    @SerializedName(value = "roomOnline")
    var roomOnline: Long,
    @SerializedName(value = "leftSeconds")
    var leftSeconds: Long,
    @SerializedName(value = "subscribed")
    var subscribed: Boolean,
    @SerializedName(value = "activityStatus")
    var activityStatus: Int,
    @SerializedName(value = "activityCanUpdate")
    var activityCanUpdate: Boolean = false
) : Parcelable {
    // Falls back to the current user's avatar when the creator is the current user.
    fun getCreatorAvatar(): String {
        // A non-empty URL from the server is used even when the creator is the current user.
        if (creatorImgUrl.isNotEmpty()) {
            return creatorImgUrl
        }
        // A missing UserInfo or a null url here gives an empty string.
        if (creatorUid == ProfileManager.getCurrentUid()) {
            val userInfo: UserInfo? = ProfileManager.getCurrentUserInfo()
            return userInfo?.url.orEmpty()
        }
        // Other creators with no image also get an empty string, never null.
        return ""
    }

    override fun describeContents(): Int = 0

    /**
     * The order here is the wire format, so createFromParcel must read the same fields with the
     * same widths in the same order, or every later value shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(activityId)
        // The config writes itself inline, so its CREATOR must read back exactly what it writes
        // before creatorId is read.
        configInfo.writeToParcel(out, flags)
        out.writeLong(creatorId)
        out.writeLong(creatorUid)
        // The reader asserts these strings with !!, which holds because the properties are
        // non-null.
        out.writeString(creatorNickName)
        out.writeString(creatorImgUrl)
        out.writeInt(creatorGender)
        out.writeLong(numSubscribed)
        out.writeLong(relatedRoomId)
        out.writeLong(roomOnline)
        out.writeLong(leftSeconds)
        // Booleans go out as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (subscribed) 1 else 0)
        out.writeInt(activityStatus)
        out.writeInt(if (activityCanUpdate) 1 else 0)
    }

    class PartyActivityStatusInfoCreator : Parcelable.Creator<PartyActivityStatusInfo> {
        /**
         * Slots start null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<PartyActivityStatusInfo?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): PartyActivityStatusInfo =
            PartyActivityStatusInfo(
                activityId = parcel.readLong(),
                configInfo = PartyActivityConfigInfo.CREATOR.createFromParcel(parcel),
                creatorId = parcel.readLong(),
                creatorUid = parcel.readLong(),
                creatorNickName = parcel.readString()!!,
                creatorImgUrl = parcel.readString()!!,
                creatorGender = parcel.readInt(),
                numSubscribed = parcel.readLong(),
                relatedRoomId = parcel.readLong(),
                roomOnline = parcel.readLong(),
                leftSeconds = parcel.readLong(),
                subscribed = parcel.readInt() != 0,
                activityStatus = parcel.readInt(),
                activityCanUpdate = parcel.readInt() != 0,
            )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PartyActivityStatusInfo> =
            PartyActivityStatusInfoCreator()
    }
}
