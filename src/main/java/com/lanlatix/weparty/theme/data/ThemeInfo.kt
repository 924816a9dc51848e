/*
 * Holds one theme entry. Gson builds it from JSON through the field-name mappings, it moves
 * between components as a Parcelable, and diffed lists compare it through DiffItem. The derived
 * flags check the integer codes against ThemeType and ThemeApprovalStatus. Parcel reads are
 * positional, so the write order in writeToParcel must match, field by field, the constructor
 * argument order in createFromParcel.
 */
package com.lanlatix.weparty.theme.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import diff.DiffItem

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class ThemeInfo(
    @SerializedName("themeId") val id: Long = 0,
    @SerializedName("status") var status: Int = 0,
    @SerializedName("type") val type: Int = 0, // 皮肤类型：0、免费；1、活动；2、付费
    @SerializedName("themeImg") val themeImage: String, // 皮肤图片
    @SerializedName("remainingTime") val remainTime: Int,
    @SerializedName("uid") val uid: Long, // 用户 id
    @SerializedName("approvalStatus") val approvalStatus: Int,
) : Parcelable, DiffItem {

    /**
     * True only when type equals ThemeType.CUSTOM's code, which is 3.
     */
    val isCustom: Boolean
        get() = type == ThemeType.CUSTOM.type

    // 是否是默认装扮
    val isDefault: Boolean
        get() = id == 0L

    // 审核中或者审核未通过
    val isUnderReviewOrAuditNotPassed: Boolean
        get() = approvalStatus == ThemeApprovalStatus.UNDER_REVIEW.status ||
            approvalStatus == ThemeApprovalStatus.AUDIT_NOT_PASSED.status

    /**
     * Expects newItem to be a ThemeInfo, because the cast throws otherwise. Every field except
     * approvalStatus is compared, so a change in review state alone counts as unchanged content.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        newItem as ThemeInfo
        return id == newItem.id && status == newItem.status && type == newItem.type &&
            themeImage == newItem.themeImage && remainTime == newItem.remainTime &&
            uid == newItem.uid
    }
    
    /**
     * If a field is added, it must go at the same position here and in CREATOR, or every later
     * value is read into the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(status)
        out.writeInt(type)
        out.writeString(themeImage)
        out.writeInt(remainTime)
        out.writeLong(uid)
        out.writeInt(approvalStatus)
    }

    companion object CREATOR : Parcelable.Creator<ThemeInfo> {
        /**
         * The readString()!! assertion throws on a null string. The string written by
         * writeToParcel is never null, because themeImage is a non-null String.
         */
        override fun createFromParcel(parcel: Parcel): ThemeInfo = ThemeInfo(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<ThemeInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
