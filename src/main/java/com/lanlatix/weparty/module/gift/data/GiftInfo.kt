/*
 * Maps one gift record from server JSON through Gson and passes it between Android components as a
 * Parcelable. A few mutable fields are set only on the device: the free-gift receive time and the
 * limit-time values. Read-only properties sort a gift into kinds by comparing type, vipType,
 * giftExtraType, rewardType and intimacyId. freeGiftStatus works out a free-gift countdown from
 * the system clock, the stored times and a global readiness flag. giftEffectInfo chooses between
 * the old and the new animation resource, depending on the new URL and on TCEffectManager
 * licensing.
 */
package com.lanlatix.weparty.module.gift.data

import android.os.Parcelable
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.weparty.effect.EffectResource
import com.lanlatix.weparty.effect.EffectSaveResource
import com.lanlatix.weparty.module.gift.datasource.local.GiftExportLocalService
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlin.math.max

/**
 * @param instruction 礼物说明
 */
@Parcelize
data class GiftInfo(
    @Must @SerializedName("resourceId") val id: Long = 0,
    @Must @SerializedName("price") val price: Long = 0,
    @Must @SerializedName("type") val type: Int = 0,
    @GsonNullable @SerializedName("giftExtraType") val giftExtraType: Int? = null,
    @Must @SerializedName("version") val version: Long = 0,
    @Must @SerializedName("name") val name: String = "",
    @Must @SerializedName("status") val status: Int = 0,
    @Must @SerializedName("iconUrl") var iconUrl: String = "",
    @Must @SerializedName("animType") val animType: Int = 0,
    @Must @SerializedName("level") val level: Int = 0,
    @Must @SerializedName("sort") val sort: Long = 0,
    @SerializedName("packageUrl") var resourceUrl: String = "",
    @SerializedName("cornerMarkUrl") val cornerMarkUrl: String = "",
    @GsonNullable @SerializedName("multiCornerMarkUrl") val multiCornerMarkUrl: List<String>? = null,
    @SerializedName("instruction") val instruction: List<GiftInstruction> = arrayListOf(),
    @SerializedName("vipType") val vipType: Int = 0,
    @GsonNullable @SerializedName("expireTime") val expireTime: Long = 0,
    @GsonNullable @SerializedName("updateNum") val updateNum: Long = 0,
    /**
     * 贵族专属用户
     */
    @GsonNullable @SerializedName("uid") val uid: Long = 0,
    // 亲密度关系礼物
    @GsonNullable @SerializedName("intimacyId") val intimacyId: String? = null,
    @GsonNullable @SerializedName("dynamicEntities") val dynamicEntities: List<GiftDynamicEntity>? = null,
    @SerializedName("giftAddTime") val giftAddTime: Long = 0L,
    // 是否展示到礼物面板
    @GsonNullable @SerializedName("visibleInGiftPanel") val visibleInGiftPanel: Int? = 1,
    // 对用户不可见
    @SerializedName("invisibleToUser") val invisibleToUser: Int? = null,
    // 免费赠送次数
    @SerializedName("freeNum") val freeNum: Long = 0,
    // 免费次数重置时间，单位是秒
    @SerializedName("freeRefreshTime") val freeRefreshTime: Long = 0,
    // 赠送送出后，返回的免费礼物ID
    @SerializedName("freeReturnGiftId") val freeReturnGiftId: Long = 0,
    @SerializedName("flashUrl") var flashUrl: String = "",
    // 是否显示头像
    @SerializedName("showAvatar") var showAvatar: Int = 0,
    @SerializedName("round") var round: Int = 1,
    // 宝箱礼物类型，非空表示是宝箱礼物
    @GsonNullable @SerializedName("rewardType") var rewardType: Int? = null,
    // 新动画类型
    @SerializedName("newAnimType") val newAnimType: Int = 0,
    // 新动画资源下载地址
    @GsonNullable @SerializedName("newPackageUrl") val newResourceUrl: String? = null,
    // 免费礼物领取时间，单位是秒(仅本地使用)
    var freeGiftReceiveTime: Long = 0,
    // 限时礼物过期时间戳
    var limitTimeGiftExpireTs: Long = 0L,
    // 限时礼物经验加成倍数
    var limitTimeGiftExpAddMultiple: Long = 0L,
    // SVIP等级
    @SerializedName("svipLevel") val svipLevel: Int = 0,
) : Parcelable {
    // This property is declared in the body and marked IgnoredOnParcel, so it is not written to
    // the Parcel. A copy restored from a Parcel has it as null until the caller sets it again.
    @IgnoredOnParcel
    @GsonNullable
    var effectSaveResource: EffectSaveResource? = null

    // Depends only on type; svipLevel plays no part.
    val isSvipGift get() = type == GiftType.SVIP.type

    /** 免费礼物状态 */
    val freeGiftStatus: Pair<FreeGiftStatus, Long>
        get() {
            // The clock is read once in milliseconds. It is divided down to seconds below because
            // freeGiftReceiveTime and freeRefreshTime are kept in seconds.
            val currentTime = System.currentTimeMillis()
            // This global flag overrides the per-gift counts. When it is true, the result is READY
            // even if freeNum is 0.
            val isFreeGiftReady = GiftExportLocalService.isFreeGiftReady
            if (isFreeGiftReady) {
                return Pair(FreeGiftStatus.READY, 0L)
            } else if (freeNum <= 0) {
                // A freeNum of zero or below gives USED_UP with no wait time.
                return Pair(FreeGiftStatus.USED_UP, 0L)
            } else {
                val receiveTime = freeGiftReceiveTime
                val currentSec = currentTime / 1000
                // Example: receive time 1000 s, refresh 600 s, now 1400 s. The elapsed 400 s is
                // less than 600 s, so the gift is UN_READY. With the default receive time of 0,
                // the elapsed time is the whole epoch, so the gift is READY.
                return if (currentSec - receiveTime >= freeRefreshTime) {
                    Pair(FreeGiftStatus.READY, 0L)
                } else {
                    // The second value of the Pair is the number of seconds still to wait. In the
                    // example above it is 600 - 400 = 200, clamped so it never goes below zero.
                    val delta = max(freeRefreshTime - (currentSec - receiveTime), 0)
                    Pair(FreeGiftStatus.UN_READY, delta)
                }
            }
        }

    /**
     * 是否是CP定制、情侣礼物
     */
    val isCPCustomGift: Boolean
        get() = !intimacyId.isNullOrEmpty()

    /**
     * 是否是定制礼物
     */
    val isCustomGift: Boolean
        get() = type == GiftType.CUSTOM.type || isCPCustomGift

    // Checks the type code only.
    val isExclusiveGift: Boolean
        get() = (type == GiftType.EXCLUSIVE.type)

    /** 是否是动效礼物 */
    val isEffectGift: Boolean
        get() = resourceUrl.isNotEmpty() || newResourceUrl?.isNotEmpty() == true

    // Decided by type alone, whatever freeNum or freeGiftStatus say.
    val isFreeGift: Boolean
        get() = type == GiftType.FREE.type

    /** 限时礼物 */
    val isLimitTimeGift: Boolean
        get() = type == GiftType.GOLD_COIN.type && giftExtraType == ExtraGiftType.LIMIT_GIFT.type

    // Both this and isVipGift require GOLD_COIN and are split by vipType: 0 means normal, above 0
    // means VIP. A negative vipType matches neither. A limit-time gift is also GOLD_COIN, so it
    // can match one of them as well.
    val isNormalGift: Boolean
        get() = vipType == 0 && type == GiftType.GOLD_COIN.type

    // Any non-null rewardType counts, including 0.
    val isTreasureGift: Boolean
        get() = rewardType != null

    /** 是否是旗子礼物 */
    val isFlagGift: Boolean
        get() = type == GiftType.FLAG.type

    // Checks the type code only.
    val isLuckyGift: Boolean
        get() = type == GiftType.LUCKY.type

    // 432,000,000 ms is 5 × 86,400,000 ms. A giftAddTime of 0 is never new. An add time in the
    // future gives a negative difference, so it counts as new.
    val isNewGift: Boolean
        get() = (System.currentTimeMillis() - giftAddTime) < 432_000_000 // 5天

    val isVipGift: Boolean
        get() = vipType > 0 && type == GiftType.GOLD_COIN.type

    /**
     * 对用户是否可见
     */
    val isVisibleToUser: Boolean
        get() = invisibleToUser == null || invisibleToUser != 1

    /**
     * 是否展示到礼物面板
     */
    val isVisibleInGiftPanel: Boolean
        get() = visibleInGiftPanel == 1

    // 获取礼物动效地址
    @IgnoredOnParcel
    val giftEffectInfo: EffectResource
        get() = if (newResourceUrl.isNullOrEmpty() || !TCEffectManager.licensed) {
            // Falls back to the old URL and animType when the new URL is missing or
            // TCEffectManager is unlicensed. The old resourceUrl may itself be empty.
            EffectResource(resourceUrl, animType)
        } else {
            // newResourceUrl is known to be non-empty here, so the new animation type goes with
            // it.
            EffectResource(newResourceUrl, newAnimType)
        }
}
