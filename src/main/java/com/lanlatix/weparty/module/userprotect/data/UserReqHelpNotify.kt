/*
 * Holds the pushed payload for a user's help request, filled by Gson from JSON keys and passed
 * between Android components as a Parcelable. writeToParcel writes ten fields in declaration
 * order, and UserReqHelpNotifyCreator reads them back in that same order. The order differs from
 * UserForHelpInfo, because name comes second and reportedRoomCover comes before reportedRoomId, so
 * the two parcel formats can't be mixed.
 */
package com.lanlatix.weparty.module.userprotect.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 用户申请求助推送通知
 */
data class UserReqHelpNotify(
    // id
    @SerializedName("id") val id: Long,
    // 呼救人名称
    @SerializedName("name") val name: String,
    // 上报原因
    @SerializedName("reasonType") val reasonType: Int,
    // 上报场景
    @SerializedName("reportType") val reportType: Int,
    // 被上报人的nickname
    @SerializedName("reportedName") val reportedName: String,
    // 被上报人uid
    @SerializedName("reportedUid") val reportedUid: Long,
    // 被上报人头像
    @SerializedName("reportedUrl") val reportedUrl: String,
    // 被上报的房间cover
    @SerializedName("reportedRoomCover") val reportedRoomCover: String,
    // 被上报的房间Id
    @SerializedName("reportedRoomId") val reportedRoomId: Long,
    // 被上报的房间名称
    @SerializedName("reportedRoomName") val reportedRoomName: String,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserReqHelpNotify> = UserReqHelpNotifyCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * Reordering any write here means changing createFromParcel to match, or every later value is
     * read into the wrong field.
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

    class UserReqHelpNotifyCreator : Parcelable.Creator<UserReqHelpNotify> {
        /**
         * Each readString is asserted non-null with !!, so a null string in the parcel throws
         * NullPointerException instead of building an object with a null text field.
         */
        override fun createFromParcel(parcel: Parcel): UserReqHelpNotify = UserReqHelpNotify(
            parcel.readLong(), // id
            parcel.readString()!!, // name
            parcel.readInt(), // reasonType
            parcel.readInt(), // reportType
            parcel.readString()!!, // reportedName
            parcel.readLong(), // reportedUid
            parcel.readString()!!, // reportedUrl
            parcel.readString()!!, // reportedRoomCover
            parcel.readLong(), // reportedRoomId
            parcel.readString()!! // reportedRoomName
        )

        override fun newArray(size: Int): Array<UserReqHelpNotify?> = arrayOfNulls(size)
    }
}
