/*
 * Carries one family room's fields as read by Gson from the JSON keys named in its SerializedName
 * annotations, and lets the object travel in an Android Parcel and be compared through
 * ContentComparable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order, and each nullable nested object is preceded by an int that is 1 when present and 0 when
 * null. toUserInfo turns the room's owner data into a UserInfo.
 */
package com.lanlatix.weparty.module.family.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.module.profile.data.Gender
import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import room.notify.ContentComparable

data class FamilyRoomInfo(
    @Must
    @SerializedName("roomId")
    val roomId: Long = 0,
    @Must
    @SerializedName("owner")
    val ownerUid: Long = 0,
    @Must
    @SerializedName("name")
    var roomName: String = "",
    @Must
    @SerializedName("picurl")
    var roomCoverUrl: String = "",
    @SerializedName("setPassword")
    var setPassword: Boolean = false,
    @GsonNullable
    @SerializedName("tagInfo")
    val tagInfo: TagInfo? = null,
    @GsonNullable
    @SerializedName("familyCoverBorder")
    val familyCoverBorder: String?,
    @SerializedName("persons")
    val persons: Int,
    @SerializedName("isNewRoom")
    val isNewRoom: Boolean,
    @GsonNullable
    @SerializedName("ownerFlag")
    var ownerFlag: String?,
    @SerializedName("ownerName")
    var ownerName: String,
    @SerializedName("ownerGender")
    var ownerGender: Int = Gender.NO_INIT.gender,
    @SerializedName("playingSolnoTo")
    var playingSolnoTo: Boolean = false,
    @SerializedName("pkIcon")
    var pkIcon: Boolean = false,
    @GsonNullable
    @SerializedName("roomRocketUrl")
    var rocketUrl: String?,
    @GsonNullable
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null
) : Parcelable, ContentComparable {

    /**
     * Uses data-class equality, so all constructor fields, including the nested tagInfo and
     * userInfo, must be equal.
     */
    override fun areItemsTheSame(newItem: ContentComparable): Boolean = this == newItem

    override fun areContentsTheSame(newItem: ContentComparable): Boolean {
        // A newItem of another type gives false instead of a cast exception.
        val temp = newItem as? FamilyRoomInfo ?: return false
        // Only roomId decides, so two rooms with equal ids but different names or person counts
        // still match here.
        return roomId == temp.roomId
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamilyRoomInfo> = object : Parcelable.Creator<FamilyRoomInfo> {
            // Reads each value in the order writeToParcel writes it. The !! on roomName,
            // roomCoverUrl and ownerName throws if a null was written there.
            override fun createFromParcel(parcel: Parcel): FamilyRoomInfo = FamilyRoomInfo(
                parcel.readLong(), parcel.readLong(), parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else TagInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readString(), parcel.readString()!!, parcel.readInt(),
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readString(),
                if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<FamilyRoomInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    fun toUserInfo(): UserInfo {
        // When userInfo is present, tmp is that same object, so setting the name below also
        // changes the embedded userInfo. Otherwise a default user for ownerUid is built.
        val tmp = userInfo ?: UserInfo.createDefaultUser(ownerUid, "")
        tmp.name = ownerName
        return tmp
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(roomId)
        out.writeLong(ownerUid)
        out.writeString(roomName)
        out.writeString(roomCoverUrl)
        out.writeInt(if (setPassword) 1 else 0)
        // The 0 or 1 flag tells createFromParcel whether TagInfo data follows.
        if (tagInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            tagInfo.writeToParcel(out, flags)
        }
        // Nullable strings are written directly, and createFromParcel reads them back without !!.
        out.writeString(familyCoverBorder)
        out.writeInt(persons)
        out.writeInt(if (isNewRoom) 1 else 0)
        out.writeString(ownerFlag)
        out.writeString(ownerName)
        out.writeInt(ownerGender)
        out.writeInt(if (playingSolnoTo) 1 else 0)
        out.writeInt(if (pkIcon) 1 else 0)
        out.writeString(rocketUrl)
        if (userInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            userInfo.writeToParcel(out, flags)
        }
    }
}
