/*
 * Holds a user's family entry (id, uid, tag, and a rank read from the JSON key lastSeasonRanking),
 * which Gson fills from JSON and which travels between components as a Parcelable. isOwner is not
 * stored or parcelled. It is recomputed on each read against the current uid from ProfileManager,
 * so its value follows whichever user is current at that moment.
 */
package com.lanlatix.weparty.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.weparty.profile.ProfileManager
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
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
) : Parcelable {

    // True when this entry belongs to the current user.
    val isOwner: Boolean
        get() = uid == ProfileManager.CurrentUserAccess.getCurrentUid()

    override fun describeContents(): Int = 0

    /**
     * The layout is long, long, int, string. createFromParcel must read in exactly this order, or
     * values land in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeLong(id)
            writeLong(uid)
            writeInt(rank)
            writeString(tag)
        }
    }

    class UserFamilyInfoCreator : Parcelable.Creator<UserFamilyInfo> {
        override fun newArray(size: Int): Array<out UserFamilyInfo?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(source: Parcel): UserFamilyInfo {
            return source.run {
                // !! throws a NullPointerException if tag was written as null.
                UserFamilyInfo(readLong(), readLong(), readInt(), readString()!!)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFamilyInfo> = UserFamilyInfoCreator()
    }
}
