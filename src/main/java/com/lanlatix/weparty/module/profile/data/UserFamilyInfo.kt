/*
 * Describes a user's family, including its owner uid, last-season rank, member counts, level and
 * an optional avatar frame. Gson parses it, and it travels as a Parcelable. writeToParcel and
 * createFromParcel must keep the same field order, with a 0 or 1 marker placed before the optional
 * frame.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.AvatarFrame
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class UserFamilyInfo(
    @Must
    @SerializedName("id")
    val id: Long,
    @Must
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("lastSeasonRanking")
    val rank: Int,
    @SerializedName("tag")
    val tag: String,
    @SerializedName("coverUrl")
    val coverUrl: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("memberNum")
    val memberNum: Int = 0,
    @SerializedName("memberNumLimit")
    val memberNumLimit: Int = 0,
    @SerializedName("familyLevel")
    val familyLevel: Int = 0,
    @SerializedName("extraConfig")
    val extraConfig: AvatarFrame? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeLong(uid)
        out.writeInt(rank)
        out.writeString(tag)
        out.writeString(coverUrl)
        out.writeString(name)
        out.writeInt(memberNum)
        out.writeInt(memberNumLimit)
        out.writeInt(familyLevel)
        // Writes 0 when there is no frame, or 1 followed by the frame's own fields. This tells the
        // reader whether it should call AvatarFrame.CREATOR.
        if (extraConfig == null) out.writeInt(0) else {
            out.writeInt(1)
            extraConfig.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<UserFamilyInfo> {
        /**
         * The last argument reads the marker: 0 gives null, and any other value lets AvatarFrame
         * read from the same parcel. For example, a written 1 plus the frame fields leaves the
         * parcel position just past the frame. AvatarFrame's reads must take exactly what its
         * writeToParcel wrote.
         */
        override fun createFromParcel(parcel: Parcel): UserFamilyInfo {
            return UserFamilyInfo(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else AvatarFrame.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<UserFamilyInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Compared on each read against the current uid from ProfileModule. It is neither a
     * constructor property nor parcelled, so it plays no part in equals or hashCode.
     */
    val isOwner: Boolean
        get() = uid == ProfileModule.getSelfUid()
}
