/*
 * Room data that Gson fills, that is passed as a Parcelable and that is compared through
 * ContentComparable. writeToParcel writes the fields in one fixed order, and CpRoomInfoCreator
 * reads them back in that same order, so adding or moving a field means changing both.
 */
package com.lanlatix.weparty.module.family.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

import room.notify.ContentComparable

data class CpRoomInfo(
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
    @SerializedName("userAvatarUrl")
    val userAvatarUrl: String? = null,
    @SerializedName("persons")
    val persons: Int = 0, //房间人数
    @SerializedName("isNew")
    val isNew: Boolean = false
) : Parcelable, ContentComparable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.roomId)
        dest.writeLong(this.ownerUid)
        dest.writeString(this.roomName)
        dest.writeString(this.roomCoverUrl)
        // A boolean is written as 1 or 0, and the reader turns any nonzero int back into true.
        dest.writeInt(if (this.setPassword) 1 else 0)
        // A flag int comes first so the reader knows whether TagInfo data follows. For example, a
        // null tagInfo writes only 0, and the reader then reads userAvatarUrl next.
        if (this.tagInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.tagInfo.writeToParcel(dest, flags)
        }
        // writeString and readString both accept null, so this nullable field needs no flag.
        dest.writeString(this.userAvatarUrl)
        dest.writeInt(this.persons)
        dest.writeInt(if (this.isNew) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CpRoomInfo> = CpRoomInfoCreator()
    }

    override fun areContentsTheSame(newItem: ContentComparable): Boolean {
        // Any other ContentComparable type counts as different. An equal roomId alone counts as
        // the same contents, even if the name or cover changed.
        val item = newItem as? CpRoomInfo ?: return false
        return roomId == item.roomId
    }

    override fun areItemsTheSame(newItem: ContentComparable): Boolean {
        // Uses the data-class equals, which compares every constructor property.
        return this == newItem
    }

    class CpRoomInfoCreator : Parcelable.Creator<CpRoomInfo> {
        override fun createFromParcel(p1: Parcel): CpRoomInfo {
            // roomName and roomCoverUrl use !!, so a null string at either position throws.
            return CpRoomInfo(
                roomId = p1.readLong(),
                ownerUid = p1.readLong(),
                roomName = p1.readString()!!,
                roomCoverUrl = p1.readString()!!,
                setPassword = p1.readInt() != 0,
                tagInfo = if (p1.readInt() == 0) null else TagInfo.CREATOR.createFromParcel(p1),
                userAvatarUrl = p1.readString(),
                persons = p1.readInt(),
                isNew = p1.readInt() != 0,
            )
        }

        override fun newArray(p1: Int): Array<CpRoomInfo?> {
            return arrayOfNulls(p1)
        }

    }
}
