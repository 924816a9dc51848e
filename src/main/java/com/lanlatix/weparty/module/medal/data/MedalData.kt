/*
 * Holds one medal as read from JSON through the Gson field names, and turns its numbers into
 * display text. The level and progress strings follow one of three paths. Activity medals show
 * their name and remaining days. Medals with subLevel above 0 build a target from exp plus a step
 * for each sub-level. All other medals use level and exp directly. The sixteen fields are written
 * to and read from a Parcel in one fixed order, and identity rests on medalId alone.
 */
package com.lanlatix.weparty.module.medal.data

import android.os.Parcel
import android.os.Parcelable

import com.lanlatix.frame.commonui.R as CommonUiR
import com.lanlatix.weparty.R
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

import resource.getString

import kotlin.math.max
import kotlin.math.min

/**
 * 勋章数据信息
 */
data class MedalData(
    /**
     * 勋章id
     */
    @Must
    @SerializedName("medalId")
    val medalId: Long,

    /**
     * 勋章图标
     */
    @SerializedName("url")
    val url: String,

    /**
     * 动态勋章地址
     */
    @SerializedName("dynamicUrl")
    val dynamicUrl: String,

    /**
     * 勋章类别
     */
    @SerializedName("type")
    val type: Int,

    /**
     * 勋章等级
     */
    @SerializedName("level")
    val level: Int,

    /**
     * 当前经验值
     */
    @SerializedName("currExp")
    val currExp: Long,

    /**
     * 升级需要的经验值
     */
    @SerializedName("exp")
    val exp: Long,

    /**
     * 名字
     */
    @SerializedName("name")
    val name: String,

    /**
     * 进度文案
     */
    @SerializedName("desc")
    val desc: String,

    /**
     * 子等级进度文案
     */
    @SerializedName("subDesc")
    val subDesc: String,

    /**
     * 拥有状态（0：未拥有 !0：拥有）
     */
    @SerializedName("status")
    var status: Int,

    /**
     * 拥有时间
     */
    @SerializedName("createTime")
    val createTime: Long,

    /**
     * 有效期
     */
    @SerializedName("expireTime")
    val expireTime: Long,

    /**
     * 是否是子勋章+最大等级(有n个子勋章)
     */
    @SerializedName("subLevel")
    val subLevel: Int,

    /**
     * 子勋章跳转升级需要的经验值
     */
    @SerializedName("subStep")
    val subExpStep: Long,

    /**
     * 当前用户已拥有最大子等级
     */
    @SerializedName("userSubLevel")
    var curSubLevel: Int
) : Parcelable {

    /**
     * Builds a new instance field by field; status and curSubLevel are var, so changing them on
     * the copy leaves the original as it was.
     */
    fun copyMedal() = MedalData(
        medalId = this.medalId,
        url = this.url,
        dynamicUrl = this.dynamicUrl,
        type = this.type,
        level = this.level,
        currExp = this.currExp,
        exp = this.exp,
        name = this.name,
        desc = this.desc,
        subDesc = this.subDesc,
        status = this.status,
        createTime = this.createTime,
        expireTime = this.expireTime,
        subLevel = this.subLevel,
        subExpStep = this.subExpStep,
        curSubLevel = this.curSubLevel
    )

    /**
     * 勋章升级的具体数值展示
     */
    fun getDescStr(subLevel: Int? = null): String {
        // Only sub-level medals use the subDesc template; the number passed in is exp plus one
        // subExpStep for each level past the first, e.g. exp 100, subExpStep 50 and level 3 give
        // 100 + 2 * 50 = 200, while level 0 or 1 gives 100.
        return if (isSubLevelMedal) {
            // An explicit subLevel argument previews another sub-level; without it the user's
            // curSubLevel is used.
            if (subLevel != null) {
                String.format(
                    subDesc,
                    exp + max(0, subLevel - 1) * subExpStep
                )
            } else {
                String.format(
                    subDesc,
                    exp + max(0, curSubLevel - 1) * subExpStep
                )
            }
        } else {
            // Non-sub-level medals return desc as it is, unformatted, and ignore the argument.
            desc
        }
    }

    override fun describeContents() = 0

    /**
     * Field order here must match the read order in CREATOR exactly, since Parcel values carry no
     * names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(medalId)
        dest.writeString(url)
        dest.writeString(dynamicUrl)
        dest.writeInt(type)
        dest.writeInt(level)
        dest.writeLong(currExp)
        dest.writeLong(exp)
        dest.writeString(name)
        dest.writeString(desc)
        dest.writeString(subDesc)
        dest.writeInt(status)
        dest.writeLong(createTime)
        dest.writeLong(expireTime)
        dest.writeInt(subLevel)
        dest.writeLong(subExpStep)
        dest.writeInt(curSubLevel)
    }

    /**
     * Equality and hashCode use only medalId, so two instances with different status or progress
     * count as equal in sets, maps and list lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (other is MedalData) {
            return this.medalId == other.medalId
        }
        return false
    }

    override fun hashCode() = medalId.hashCode()

    /**
     * 是否拥有(拥有包括装扮中)
     */
    val isObtain: Boolean
        get() = status != MedalStatus.NOT_OBTAIN.status

    /**
     * 是否装扮中
     */
    val isEquipped: Boolean
        get() = status == MedalStatus.EQUIPPED.status

    /**
     * 是否是支线子勋章类型
     */
    val isSubLevelMedal: Boolean
        get() = subLevel > 0

    /**
     * 等级描述
     */
    val levelStr: String
        get() = when {
            // Activity medals show their name instead of a level; this check comes first, so an
            // activity medal with subLevel above 0 still shows its name.
            type == MedalType.ACTIVITY.type -> name
            // Sub-level medals show curSubLevel as stored, without the cap that userSubLevel
            // applies.
            isSubLevelMedal -> getString(R.string.medal_level_desc, curSubLevel)
            else -> getString(R.string.medal_level_desc, level)
        }

    /**
     * 经验描述
     */
    val expStr: String
        get() = when {
            type == MedalType.ACTIVITY.type -> {
                // expiredDays rounds a positive expireTime up by one whole unit, e.g. 100000 gives
                // (100000 + 86400) / 86400 = 2, and passes zero or negative values through
                // unchanged.
                expiredDays.let { days ->
                    if (days != -1L) {
                        getString(CommonUiR.string.commonui_days, days)
                    } else {
                        // Only -1 is shown as permanent; 0 and other values go through the days
                        // string.
                        getString(CommonUiR.string.commonui_permanent)
                    }
                }
            }

            isSubLevelMedal -> {
                // Same target as getDescStr computes for the current sub-level.
                val desc = exp + max(0, curSubLevel - 1) * subExpStep
                // currExp is capped at the target, so with currExp 250 and a target of 200 both
                // numbers passed are 200.
                getString(R.string.medal_activity_exp_progress, min(currExp, desc), desc)
            }

            else -> {
                // Plain medals cap currExp at exp in the same way.
                getString(R.string.medal_activity_exp_progress, min(currExp, exp), exp)
            }
        }

    /**
     * 过期天数,天单位
     */
    val expiredDays: Long
        get() =
            if (expireTime > 0) (expireTime + 86400L) / 86400L else expireTime

    /**
     * 当前用户已拥有最大勋章子等级(勋章升级)
     */
    val userSubLevel: Int
        get() = if (isSubLevelMedal) {
            // Caps the owned sub-level at the medal's maximum, e.g. subLevel 5 and curSubLevel 7
            // give 5.
            min(subLevel, curSubLevel)
        } else {
            // Medals without sub-levels report 0.
            0
        }

    override fun toString(): String {
        return "MedalData(medalId=$medalId, url=$url, dynamicUrl=$dynamicUrl, type=$type, level=$level, " +
                "currExp=$currExp, exp=$exp, name=$name, desc=$desc, subDesc=$subDesc, status=$status, createTime=$createTime, " +
                "expireTime=$expireTime, subLevel=$subLevel, subExpStep=$subExpStep, curSubLevel=$curSubLevel)"
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MedalData> {
            override fun createFromParcel(source: Parcel): MedalData {
                // Reads in the order writeToParcel writes; each string is asserted non-null, so a
                // null string in the parcel throws.
                return MedalData(
                    medalId = source.readLong(),
                    url = source.readString()!!,
                    dynamicUrl = source.readString()!!,
                    type = source.readInt(),
                    level = source.readInt(),
                    currExp = source.readLong(),
                    exp = source.readLong(),
                    name = source.readString()!!,
                    desc = source.readString()!!,
                    subDesc = source.readString()!!,
                    status = source.readInt(),
                    createTime = source.readLong(),
                    expireTime = source.readLong(),
                    subLevel = source.readInt(),
                    subExpStep = source.readLong(),
                    curSubLevel = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<MedalData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
