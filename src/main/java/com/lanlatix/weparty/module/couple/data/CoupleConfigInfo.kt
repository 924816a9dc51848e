/*
 * Describes the look and limits of a couple level as parsed by Gson. Constructor properties carry
 * card backgrounds, avatar frames, a medal and notification styling, while body properties carry
 * experience figures and two on/off switches. Equality and hashing cover all fourteen properties,
 * so two configs match only when every visual and numeric value matches.
 */
package com.lanlatix.weparty.module.couple.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

class CoupleConfigInfo(
    @SerializedName("level")
    val level: Int,
    @SerializedName("coupleCardBg")
    val coupleCardBg: String,
    @SerializedName("friendCardBg")
    val friendCardBg: String,
    @SerializedName("personalAvatarFrame")
    val couplePersonalAvatarFrame: String,
    @SerializedName("pairAvatarFrame")
    val couplePairAvatarFrame: String,
    @SerializedName("levelMedal")
    val coupleLevelMedal: String,
    @GsonNullable
    @SerializedName("friendCardBgV2")
    val friendCardBgV2: String?,
    var notifyCardColor: CoupleColor?,
    var notifyBtnColor: CoupleColor?,
    var notifyDeco: String?,
) {
    /**
     * These four live in the class body, not the constructor, so their values come from the
     * initializer or from Gson writing the field while parsing; a missing key leaves 0 or false.
     */
    @SerializedName("exp")
    val exp = 0
    @SerializedName("expDailyLimit")
    val expDailyLimit: Int = 0
    @SerializedName("onlineRemind")
    val coupleOnlineRemind: Boolean = false
    @SerializedName("onMicEffect")
    val coupleOnMicEffect: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoupleConfigInfo) return false
        if (level != other.level) return false
        if (exp != other.exp) return false
        if (expDailyLimit != other.expDailyLimit) return false
        if (coupleOnlineRemind != other.coupleOnlineRemind) return false
        if (coupleOnMicEffect != other.coupleOnMicEffect) return false
        if (coupleCardBg != other.coupleCardBg) return false
        if (friendCardBg != other.friendCardBg) return false
        if (couplePersonalAvatarFrame != other.couplePersonalAvatarFrame) return false
        if (couplePairAvatarFrame != other.couplePairAvatarFrame) return false
        if (coupleLevelMedal != other.coupleLevelMedal) return false
        if (friendCardBgV2 != other.friendCardBgV2) return false
        if (notifyCardColor != other.notifyCardColor) return false
        if (notifyBtnColor != other.notifyBtnColor) return false
        if (notifyDeco != other.notifyDeco) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies the running value by 31 and adds the next property in equals order;
        // for level 2, exp 5 and expDailyLimit 0 the value goes 2, 67, 2077, then 65624 once a
        // false coupleOnlineRemind adds 1237.
        var result = level
        result = 31 * result + exp
        result = 31 * result + expDailyLimit
        // On the JVM Boolean.hashCode gives 1231 for true and 1237 for false, and multiplying by
        // 31 wraps silently on Int overflow.
        result = 31 * result + coupleOnlineRemind.hashCode()
        result = 31 * result + coupleOnMicEffect.hashCode()
        result = 31 * result + coupleCardBg.hashCode()
        result = 31 * result + friendCardBg.hashCode()
        result = 31 * result + couplePersonalAvatarFrame.hashCode()
        result = 31 * result + couplePairAvatarFrame.hashCode()
        result = 31 * result + coupleLevelMedal.hashCode()
        // Nullable properties add 0 when null, matching equals, which treats two nulls as equal.
        result = 31 * result + (friendCardBgV2?.hashCode() ?: 0)
        result = 31 * result + (notifyCardColor?.hashCode() ?: 0)
        result = 31 * result + (notifyBtnColor?.hashCode() ?: 0)
        result = 31 * result + (notifyDeco?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CoupleConfigInfo(level=$level, exp=$exp, expDailyLimit=$expDailyLimit, coupleOnlineRemind=$coupleOnlineRemind, coupleOnMicEffect=$coupleOnMicEffect, coupleCardBg=$coupleCardBg, friendCardBg=$friendCardBg, couplePersonalAvatarFrame=$couplePersonalAvatarFrame, couplePairAvatarFrame=$couplePairAvatarFrame, coupleLevelMedal=$coupleLevelMedal, friendCardBgV2=$friendCardBgV2, notifyCardColor=$notifyCardColor, notifyBtnColor=$notifyBtnColor, notifyDeco=$notifyDeco)"
    }
}
