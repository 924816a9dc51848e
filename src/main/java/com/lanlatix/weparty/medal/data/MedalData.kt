/*
 * Holds one medal as Gson parses it from JSON and as it travels between Android components as a
 * Parcelable, and derives display text from its fields. Identity rests on medalId alone, so equals
 * and hashCode treat two records with the same id as equal even when level, status or experience
 * differ. Medals with subLevel above zero raise their experience target by subExpStep per
 * sub-level, and getDescStr, expStr and levelStr use that target and curSubLevel instead of the
 * plain desc, exp and level.
 */
package com.lanlatix.weparty.medal.data

import android.os.Parcel
import android.os.Parcelable
import resource.ResourceUtils
import com.lanlatix.weparty.medal.export.R
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import kotlin.math.max
import kotlin.math.min

@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class MedalData(
    // 勋章id
    @Must
    @SerializedName("medalId") val medalId: Long,
    // 静态图片地址
    @SerializedName("url") val url: String,

    // 动态图片地址
    @SerializedName("dynamicUrl") val dynamicUrl: String,
    // 勋章类型
    @SerializedName("type") val type: Int,
    // 等级
    @SerializedName("level") val level: Int,
    // 当前经验值
    @SerializedName("currExp") val currExp: Long,
    // 本等级所需经验值
    @SerializedName("exp") val exp: Long,
    // 勋章名称
    @SerializedName("name") val name: String,
    // 勋章描述
    @SerializedName("desc") val desc: String,
    // 子等级勋章的描述格式
    @SerializedName("subDesc") val subDesc: String,
    // 勋章状态
    @SerializedName("status") var status: Int,
    // 创建时间
    @SerializedName("createTime") val createTime: Long,
    // 过期时间
    @SerializedName("expireTime") val expireTime: Long,
    // 勋章子等级数，不为0代表需要展示子等级相关
    @SerializedName("subLevel") val subLevel: Int,
    // 升级到下一级所需增加的经验值
    @SerializedName("subStep") val subExpStep: Long,
    // 当前子等级
    @SerializedName("userSubLevel") var curSubLevel: Int
) : Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so adding or reordering a
     * field means changing both. Each !! throws if the parcel holds a null string at that
     * position.
     */
    companion object CREATOR : Parcelable.Creator<MedalData> {
        override fun createFromParcel(parcel: Parcel) = MedalData(
            medalId = parcel.readLong(),
            url = parcel.readString()!!,
            dynamicUrl = parcel.readString()!!,
            type = parcel.readInt(),
            level = parcel.readInt(),
            currExp = parcel.readLong(),
            exp = parcel.readLong(),
            name = parcel.readString()!!,
            desc = parcel.readString()!!,
            subDesc = parcel.readString()!!,
            status = parcel.readInt(),
            createTime = parcel.readLong(),
            expireTime = parcel.readLong(),
            subLevel = parcel.readInt(),
            subExpStep = parcel.readLong(),
            curSubLevel = parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<MedalData>(size)
    }

    /**
     * Copies every constructor field into a new instance, so later changes to the mutable status
     * or curSubLevel on the copy leave the original untouched.
     */
    fun clone(): MedalData {
        return MedalData(medalId, url, dynamicUrl, type, level, currExp, exp, name, desc, subDesc,
            status, createTime, expireTime, subLevel, subExpStep, curSubLevel)
    }

    override fun equals(other: Any?): Boolean = if (other !is MedalData) false else {
        medalId == other.medalId
    }

    override fun hashCode() = medalId.hashCode()

    /**
     * isObtain is true for every status value other than NOT_OBTAIN's.
     */
    val isEquipped: Boolean get() = status == MedalStatus.EQUIPPED.status

    val isObtain: Boolean get() = status != MedalStatus.NOT_OBTAIN.status

    val isSubLevelMedal: Boolean get() = subLevel > 0

    fun getDescStr(targetSubLevel: Int? = null): String {
        return if (isSubLevelMedal) {
            if (targetSubLevel != null) {
                // The target for sub-level n is exp + (n - 1) * subExpStep, with n below 1 treated
                // as 1; for example, exp 100, subExpStep 50 and targetSubLevel 3 format 200 into
                // subDesc.
                String.format(subDesc, exp + max(0, targetSubLevel - 1) * subExpStep) ?: String.format(
                    subDesc,
                    exp + max(0, curSubLevel - 1) * subExpStep
                )
            } else {
                String.format(subDesc, exp + max(0, curSubLevel - 1) * subExpStep)
            }
        } else {
            desc
        }
    }

    /**
     * Treats expireTime as seconds: a positive value becomes whole days plus one, so 90000 gives
     * (90000 + 86400) / 86400 = 2 and exactly 86400 also gives 2. Zero or negative values are
     * returned as they are, and expStr shows -1 as permanent.
     */
    val expiredDays: Long get() {
        var totalDays = expireTime
        if (expireTime > 0) {
            val oneDay = 60 * 60 * 24
            totalDays = (expireTime + oneDay) / oneDay
        }
        return totalDays
    }

    /**
     * Activity medals show their validity period. Other medals show progress with currExp capped
     * at the current target, so currExp 250 against a target of 200 passes 200 and 200 to the
     * string.
     */
    val expStr: String
        get() = if (type == MedalType.ACTIVITY.type) {
            // 有效期
            val expiredTime = expiredDays
            if (expiredTime == -1L) {
                ResourceUtils.getString(R.string.commonui_permanent)
            } else {
                ResourceUtils.getString(R.string.commonui_days, expiredTime)
            }
        } else {
            // 经验值
            // 进度值如果超过最大经验值则显示最大经验值
            if (isSubLevelMedal) {
                // The target for the current sub-level, with a curSubLevel of 0 treated as 1.
                val curMaxExp = exp + max(0, curSubLevel - 1) * subExpStep
                val showExp = min(currExp, curMaxExp)
                ResourceUtils.getString(R.string.medal_activity_exp_progress, showExp, curMaxExp)
            } else {
                val showExp = min(currExp, exp)
                ResourceUtils.getString(R.string.medal_activity_exp_progress, showExp, exp)
            }
        }

    val levelStr: String
        get() = if (type == MedalType.ACTIVITY.type) {
            // 显示活动名
            name
        } else {
            if (isSubLevelMedal) {
                // Shows curSubLevel without the clamp that userSubLevel applies.
                ResourceUtils.getString(R.string.medal_level_desc, curSubLevel)
            } else {
                ResourceUtils.getString(R.string.medal_level_desc, level)
            }
        }

    /**
     * Caps curSubLevel at subLevel and gives 0 for medals without sub-levels; there is no lower
     * bound, so a negative curSubLevel passes through.
     */
    val userSubLevel: Int
        get() = if (!isSubLevelMedal) 0 else {
            min(subLevel, curSubLevel)
        }

    override fun describeContents(): Int = 0

    /**
     * The write order here defines the parcel layout that CREATOR reads back.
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
}
