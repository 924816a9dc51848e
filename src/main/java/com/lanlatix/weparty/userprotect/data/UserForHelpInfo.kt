/*
 * Holds one report record decoded from JSON by its serialized names and passed between Android
 * components as a Parcelable. writeToParcel and CREATOR handle the twelve fields in one fixed
 * order, so any change to one must be made to the other. The day and isReportRoom values are
 * computed on each read from createTime and reportedRoomId.
 */
package com.lanlatix.weparty.userprotect.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class UserForHelpInfo(
    @SerializedName("id") val id: Long,
    @SerializedName("reportType") val reportTypeScene: Int,
    @SerializedName("reasonType") val reasonType: Int,
    @SerializedName("status") val status: Int,
    @SerializedName("createTime") val createTime: Long,
    @SerializedName("uid") val uid: Long,
    @SerializedName("reportedUid") val reportedUid: Long,
    @GsonNullable @SerializedName("reportedName") val reportedName: String?,
    @GsonNullable @SerializedName("reportedUrl") val reportedUrl: String?,
    @SerializedName("reportedRoomId") val reportedRoomId: Long,
    @GsonNullable @SerializedName("reportedRoomName") val reportedRoomName: String?,
    @GsonNullable @SerializedName("reportedRoomCover") val reportedRoomCover: String?
): Parcelable {
    companion object {
        const val STATUS_UNHANDLED = 0
        const val STATUS_PUNISHED = 1
        const val STATUS_NOT_HANDLE = 2
        const val STATUS_INFLICTION = 3
        const val STATUS_LACK_OF_EVIDENCE = 4
        const val STATUS_REVIEW = 5
        @JvmField
        val CREATOR: Parcelable.Creator<UserForHelpInfo> = object : Parcelable.Creator<UserForHelpInfo> {
            override fun newArray(size: Int): Array<UserForHelpInfo?> = arrayOfNulls(size)
            // Reads the fields in exactly the order writeToParcel writes them: a long, three ints,
            // three longs, two strings, a long, then two strings. readString may return null, and
            // the four nullable String properties accept that.
            override fun createFromParcel(parcel: Parcel): UserForHelpInfo = UserForHelpInfo(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
        }
    }

    /**
     * The parcel holds no file descriptors, so this returns 0.
     */
    override fun describeContents(): Int = 0

    /**
     * Reordering, adding or removing a write here without the same change in createFromParcel
     * makes every later field read from the wrong position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(reportTypeScene)
        out.writeInt(reasonType)
        out.writeInt(status)
        out.writeLong(createTime)
        out.writeLong(uid)
        out.writeLong(reportedUid)
        out.writeString(reportedName)
        out.writeString(reportedUrl)
        out.writeLong(reportedRoomId)
        out.writeString(reportedRoomName)
        out.writeString(reportedRoomCover)
    }

    /**
     * Uses integer division that truncates. For example, a createTime of 86399999 gives 0 and
     * 86400000 gives 1, so records within the same 86400000-wide span share a day. Negative values
     * truncate toward zero.
     */
    val day: Long
        get() = createTime / 86400000

    /**
     * True only when reportedRoomId is positive, so an id of 0 or a negative id means the record
     * is not about a room.
     */
    val isReportRoom: Boolean
        get() = reportedRoomId > 0
}
