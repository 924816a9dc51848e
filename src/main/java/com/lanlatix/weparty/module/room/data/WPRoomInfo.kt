/*
 * A room record that is read from JSON through the Gson field names, compared for list diffing,
 * and passed between Android components as a Parcelable. Both diff interfaces use the same rules:
 * items match on roomId, and contents match on a fixed subset of fields. writeToParcel and
 * CREATOR.createFromParcel must handle fields in exactly the same order, with the same presence
 * flags, so any new field has to be added to both at the matching position. toUserInfo turns the
 * room's owner into a UserInfo.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.family.data.TagInfo
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import room.notify.ContentComparable
import room.notify.DiffItem

data class WPRoomInfo(
    @Must @SerializedName("roomId") val roomId: Long = 0,
    @Must @SerializedName("owner") val ownerUid: Long = 0,
    @Must @SerializedName("name") var roomName: String = "",
    @Must @SerializedName("picurl") var roomCoverUrl: String = "",
    @SerializedName("notice") var roomNotice: String = "",
    @GsonNullable @SerializedName("themeImg") var themeImg: String? = null,
    @GsonNullable @SerializedName("themeDynamicResource") var themeDynamicResource: String? = null,
    @SerializedName("themeExtraConfigInfo") var themeExtraConfigInfo: String? = null,
    @SerializedName("setPassword") var setPassword: Boolean = false,
    var joinedRoomTime: Long = 0,
    @GsonNullable @SerializedName("tagInfo") val tagInfo: TagInfo? = null,
    @SerializedName("adminList") var adminList: MutableList<Long>? = null,
    @SerializedName("maxAdminNum") val maxAdminNum: Long = 5,
    @SerializedName("persons") val memberCount: Long,
    @SerializedName("playingSolnoTo") var playingSolnoTo: Boolean = false,
    @SerializedName("pkIcon") var pkIcon: Boolean = false,
    @SerializedName("roomRocketUrl") var rocketUrl: String,
    @SerializedName("familyCoverBorder") var familyCoverBorder: String,
    @SerializedName("isNew") var isNewRoom: Boolean,
    @SerializedName("ownerFlag") var ownerFlag: String,
    @SerializedName("ownerName") var ownerName: String,
    @SerializedName("ownerGender") var ownerGender: Int = Gender.NO_INIT.gender,
    @GsonNullable @SerializedName("userInfo") var userInfo: UserInfo? = null
) : Parcelable, ContentComparable, DiffItem {

    // Like the DiffItem overload, this overload matches on roomId alone.
    override fun areItemsTheSame(newItem: ContentComparable): Boolean {
        return newItem is WPRoomInfo && roomId == newItem.roomId
    }

    // The `as` cast means passing a ContentComparable of another type throws ClassCastException,
    // unlike the overload above, which returns false. Theme, password, tag, admin, join time,
    // familyCoverBorder, isNewRoom and userInfo are not compared, so a change only in those counts
    // as unchanged content.
    override fun areContentsTheSame(newItem: ContentComparable): Boolean {
        newItem as WPRoomInfo
        return roomId == newItem.roomId
                && roomCoverUrl == newItem.roomCoverUrl
                && roomName == newItem.roomName
                && ownerUid == newItem.ownerUid
                && roomNotice == newItem.roomNotice
                && memberCount == newItem.memberCount
                && playingSolnoTo == newItem.playingSolnoTo
                && pkIcon == newItem.pkIcon
                && rocketUrl == newItem.rocketUrl
                && ownerFlag == newItem.ownerFlag
                && ownerName == newItem.ownerName
                && ownerGender == newItem.ownerGender
    }

    // This overload casts unconditionally, so a DiffItem that is not a WPRoomInfo throws instead
    // of returning false.
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        newItem as WPRoomInfo
        return roomId == newItem.roomId
    }

    // The field list must match the ContentComparable overload, or the two diff paths would
    // disagree about what changed.
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        newItem as WPRoomInfo
        return roomId == newItem.roomId
                && roomCoverUrl == newItem.roomCoverUrl
                && roomName == newItem.roomName
                && ownerUid == newItem.ownerUid
                && roomNotice == newItem.roomNotice
                && memberCount == newItem.memberCount
                && playingSolnoTo == newItem.playingSolnoTo
                && pkIcon == newItem.pkIcon
                && rocketUrl == newItem.rocketUrl
                && ownerFlag == newItem.ownerFlag
                && ownerName == newItem.ownerName
                && ownerGender == newItem.ownerGender
    }

    // Booleans are written as ints, 1 for true and 0 for false, and createFromParcel turns them
    // back with `!= 0`.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeLong(ownerUid)
        out.writeString(roomName)
        out.writeString(roomCoverUrl)
        out.writeString(roomNotice)
        out.writeString(themeImg)
        out.writeString(themeDynamicResource)
        out.writeString(themeExtraConfigInfo)
        out.writeInt(if (setPassword) 1 else 0)
        out.writeLong(joinedRoomTime)
        // A nullable object is written as a presence flag, 0 when null and 1 when present, and its
        // body follows only when the flag is 1. The reader checks the flag before it reads the
        // body.
        tagInfo.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        // The list is written as a flag, then its size, then each uid. For example, [7, 9] writes
        // 1, 2, 7, 9 and null writes only 0. An empty list writes 1, 0 and reads back as an empty
        // list, not null.
        adminList.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { p ->
                    out.writeLong(p)
                }
            }
        }
        out.writeLong(maxAdminNum)
        out.writeLong(memberCount)
        out.writeInt(if (playingSolnoTo) 1 else 0)
        out.writeInt(if (pkIcon) 1 else 0)
        out.writeString(rocketUrl)
        out.writeString(familyCoverBorder)
        out.writeInt(if (isNewRoom) 1 else 0)
        out.writeString(ownerFlag)
        out.writeString(ownerName)
        out.writeInt(ownerGender)
        // userInfo uses the same flag-then-body scheme as tagInfo.
        userInfo.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // When userInfo is set, the same object is returned and its name is overwritten with
    // ownerName, so the room's own userInfo is changed as well.
    fun toUserInfo(): UserInfo {
        // Without a full user, build one from the owner's uid
        val owner = userInfo ?: UserInfo.createDefaultUser(ownerUid, "")
        owner.name = ownerName
        return owner
    }

    // The companion object is named CREATOR because Android's Parcelable contract looks up the
    // creator by that name.
    companion object CREATOR : Parcelable.Creator<WPRoomInfo> {
        override fun createFromParcel(parcel: Parcel): WPRoomInfo {
            // The arguments are positional and follow the constructor's parameter order, which
            // also matches the write order.
            return WPRoomInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    // This runs only when the flag just read was non-zero, so the parcel position
                    // matches what writeToParcel wrote.
                    TagInfo.CREATOR.createFromParcel(parcel)
                },
                parcel.readInt().takeIf { it != 0 }?.let {
                    // The size is read after the presence flag, then exactly that many longs are
                    // read back.
                    val size = parcel.readInt()
                    ArrayList<Long>(size).apply {
                        repeat(size) {
                            add(parcel.readLong())
                        }
                    }
                },
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt().takeIf { it != 0 }?.let {
                    // The last read must consume the trailing userInfo flag and body, or anything
                    // that follows in the parcel would be misaligned.
                    UserInfo.CREATOR.createFromParcel(parcel)
                }
            )
        }

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<WPRoomInfo?> {
            return arrayOfNulls(size)
        }
    }
}
