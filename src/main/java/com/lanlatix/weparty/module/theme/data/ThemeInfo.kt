/*
 * Models one theme as read from JSON through the Gson field names, passed between Android
 * components as a Parcelable, and compared by list diffing through DiffableItem. The derived flags
 * compare the raw status, type and approvalStatus codes with the values in the ThemeStatus,
 * ThemeType and ThemeApprovalStatus enums. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order.
 */
package com.lanlatix.weparty.module.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import theme.DiffableItem

data class ThemeInfo(
    @SerializedName("themeId")
    val id: Long = 0L,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("themeImg")
    val themeImage: String,
    @SerializedName("remainingTime")
    val remainTime: Int,
    @SerializedName("uid")
    val uid: Long,
    @SerializedName("approvalStatus")
    val approvalStatus: Int,
    @SerializedName("userLevelMin")
    val userLevelMin: Int,
    @SerializedName("previewUrl")
    val previewUrl: String,
    @GsonNullable
    @SerializedName("extraConfigInfo")
    val extraConfigInfo: String? = null
) : Parcelable, DiffableItem {

    /**
     * True only for the under-review or the not-passed approval code; every other approvalStatus
     * value gives false.
     */
    fun isUnderReviewOrAuditNotPassed(): Boolean {
        return when {
            approvalStatus == ThemeApprovalStatus.UNDER_REVIEW.status -> true
            approvalStatus == ThemeApprovalStatus.AUDIT_NOT_PASSED.status -> true
            else -> false
        }
    }

    val isInUse: Boolean get() {
        return status == ThemeStatus.IN_USE.status
    }

    val isDecoration get() = type == ThemeType.DECORATION.type

    val isCustom get() = type == ThemeType.CUSTOM.type

    /**
     * Locked means status -1, the UNABLE code.
     */
    val isLocked get() = status == ThemeStatus.UNABLE.status

    /**
     * themeId 0 marks the default theme, matching the default value of id.
     */
    val isDefault get() = id == 0L

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order; createFromParcel reads them back in the same
     * sequence, so changing either side alone shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeString(themeImage)
        parcel.writeInt(remainTime)
        parcel.writeLong(uid)
        parcel.writeInt(approvalStatus)
        parcel.writeInt(userLevelMin)
        parcel.writeString(previewUrl)
        parcel.writeString(extraConfigInfo)
    }

    /**
     * Two entries are the same item when both are themes with the same themeId.
     */
    override fun areItemsTheSame(newItem: DiffableItem) = newItem is ThemeInfo && this.id == newItem.id

    /**
     * The unchecked cast throws ClassCastException for an item that is not a ThemeInfo, so this
     * depends on areItemsTheSame having matched first. approvalStatus, userLevelMin, previewUrl
     * and extraConfigInfo are not compared, so a change only in them counts as unchanged content.
     */
    override fun areContentsTheSame(newItem: DiffableItem): Boolean {
        newItem as ThemeInfo
        return this.id == newItem.id &&
                this.status == newItem.status &&
                this.type == newItem.type &&
                this.themeImage == newItem.themeImage &&
                this.remainTime == newItem.remainTime &&
                this.uid == newItem.uid
    }

    companion object CREATOR : Parcelable.Creator<ThemeInfo> {
        override fun createFromParcel(parcel: Parcel): ThemeInfo {
            val id = parcel.readLong()
            val status = parcel.readInt()
            val type = parcel.readInt()
            // The !! holds for parcels written by writeToParcel, since themeImage and previewUrl
            // are non-null; extraConfigInfo below stays nullable.
            val themeImage = parcel.readString()!!
            val remainTime = parcel.readInt()
            val uid = parcel.readLong()
            val approvalStatus = parcel.readInt()
            val userLevelMin = parcel.readInt()
            val previewUrl = parcel.readString()!!
            val extraConfigInfo = parcel.readString()
            return ThemeInfo(id, status, type, themeImage, remainTime, uid, approvalStatus, userLevelMin, previewUrl, extraConfigInfo)
        }

        override fun newArray(size: Int): Array<ThemeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
