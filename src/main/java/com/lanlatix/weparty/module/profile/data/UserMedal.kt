/*
 * Holds a user's medal data read from JSON, and can be written to and read from an Android Parcel.
 */
package com.lanlatix.weparty.module.profile.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class UserMedal(
    @SerializedName("type")
    val type: Long,
    @SerializedName("level")
    val level: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("dynamicUrl")
    val dynamicUrl: String,
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order here (type, level, url, dynamicUrl) must match the read order in
        // createFromParcel.
        out.run {
            writeLong(type)
            writeInt(level)
            writeString(url)
            writeString(dynamicUrl)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserMedal> = object : Parcelable.Creator<UserMedal> {
            // Both strings are non-null fields, so the `!!` only fails if the parcel was written
            // some other way.
            override fun createFromParcel(parcel: Parcel) = UserMedal(parcel.readLong(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
            override fun newArray(size: Int): Array<UserMedal?> = arrayOfNulls(size)
        }
    }
}
