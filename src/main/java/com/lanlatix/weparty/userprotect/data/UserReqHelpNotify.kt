/*
 * Carries one report notification, decoded from JSON by its serialized names and passed as a
 * Parcelable. Unlike UserForHelpInfo, every String property is non-null, and it adds a name field
 * but has no derived properties. writeToParcel and CREATOR share one fixed order: a long, a
 * string, two ints, a string, a long, two strings, a long, then a string.
 */
package com.lanlatix.weparty.userprotect.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserReqHelpNotify(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("reasonType") val reasonType: Int,
    @SerializedName("reportType") val reportType: Int,
    @SerializedName("reportedName") val reportedName: String,
    @SerializedName("reportedUid") val reportedUid: Long,
    @SerializedName("reportedUrl") val reportedUrl: String,
    @SerializedName("reportedRoomCover") val reportedRoomCover: String,
    @SerializedName("reportedRoomId") val reportedRoomId: Long,
    @SerializedName("reportedRoomName") val reportedRoomName: String
): Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserReqHelpNotify> {
            override fun newArray(size: Int) = arrayOfNulls<UserReqHelpNotify>(size)
            // Each readString is asserted with !!, so a null string in the parcel throws
            // NullPointerException instead of building the object. The read order must match
            // writeToParcel field for field.
            override fun createFromParcel(source: Parcel) = UserReqHelpNotify(
                source.readLong(),
                source.readString()!!,
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readLong(),
                source.readString()!!
            )
        }
    }

    /**
     * The parcel holds no file descriptors, so this returns 0.
     */
    override fun describeContents(): Int = 0

    /**
     * This field order differs from UserForHelpInfo's; for example, reportedRoomCover comes before
     * reportedRoomId here. A parcel from one class therefore cannot be read by the other class's
     * CREATOR.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(name)
        out.writeInt(reasonType)
        out.writeInt(reportType)
        out.writeString(reportedName)
        out.writeLong(reportedUid)
        out.writeString(reportedUrl)
        out.writeString(reportedRoomCover)
        out.writeLong(reportedRoomId)
        out.writeString(reportedRoomName)
    }
}
