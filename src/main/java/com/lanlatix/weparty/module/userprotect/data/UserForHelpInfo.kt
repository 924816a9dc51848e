/*
 * Holds one help-request record that Gson fills from JSON keys, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and
 * UserForHelpInfoCreator reads them back in that same order, so the two must change together. Two
 * derived properties group records by createTime and tell room reports from user reports.
 */
package com.lanlatix.weparty.module.userprotect.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

import java.util.concurrent.TimeUnit

/**
 * 用户支持信息
 */
data class UserForHelpInfo(
    // id
    @SerializedName("id") val id: Long,
    // 上报场景
    @SerializedName("reportType") val reportTypeScene: Int,
    // 上报原因
    @SerializedName("reasonType") val reasonType: Int,
    // 处理状态，见 STATUS_* 常量
    @SerializedName("status") val status: Int,
    // 创建时间
    @SerializedName("createTime") val createTime: Long,
    //  上报用户id
    @SerializedName("uid") val uid: Long,
    // 被上报id
    @SerializedName("reportedUid") val reportedUid: Long,
    // 被上报的用户昵称
    @GsonNullable @SerializedName("reportedName") val reportedName: String?,
    // 被上报的用户头像
    @GsonNullable @SerializedName("reportedUrl") val reportedUrl: String?,
    // 被上报的派对id
    @SerializedName("reportedRoomId") val reportedRoomId: Long,
    // 被上报的派对名称
    @GsonNullable @SerializedName("reportedRoomName") val reportedRoomName: String?,
    // 被上报的派对封面
    @GsonNullable @SerializedName("reportedRoomCover") val reportedRoomCover: String?,
) : Parcelable {

    val day: Long
        get() {
            // Integer division by 86,400,000 counts whole 24-hour periods from zero, not local
            // midnights: 172,800,000 gives 2 and 172,799,999 gives 1.
            return createTime / TimeUnit.DAYS.toMillis(1)
        }

    /**
     * Only a positive reportedRoomId counts as a room report; zero or a negative id means a user
     * report.
     */
    val isReportRoom: Boolean
        get() = reportedRoomId > 0L

    companion object {
        // 未处理
        const val STATUS_UNHANDLED = 0

        // 违规处罚（已处罚）
        const val STATUS_PUNISHED = 1

        // 不处理
        const val STATUS_NOT_HANDLE = 2

        const val STATUS_INFLICTION = 3

        // 证据不足
        const val STATUS_LACK_OF_EVIDENCE = 4

        // 待审核
        const val STATUS_REVIEW = 5

        @JvmField
        val CREATOR: Parcelable.Creator<UserForHelpInfo> = UserForHelpInfoCreator()
    }

    override fun describeContents(): Int = 0

    /**
     * writeString accepts null, so the four nullable text fields round-trip as null.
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

    class UserForHelpInfoCreator : Parcelable.Creator<UserForHelpInfo> {
        /**
         * Arguments are read in exactly the order writeToParcel wrote them; any mismatch shifts
         * every later value.
         */
        override fun createFromParcel(parcel: Parcel): UserForHelpInfo = UserForHelpInfo(
            parcel.readLong(), // id
            parcel.readInt(), // reportTypeScene
            parcel.readInt(), // reasonType
            parcel.readInt(), // status
            parcel.readLong(), // createTime
            parcel.readLong(), // uid
            parcel.readLong(), // reportedUid
            parcel.readString(), // reportedName
            parcel.readString(), // reportedUrl
            parcel.readLong(), // reportedRoomId
            parcel.readString(), // reportedRoomName
            parcel.readString() // reportedRoomCover
        )

        override fun newArray(size: Int): Array<UserForHelpInfo?> = arrayOfNulls(size)
    }
}
