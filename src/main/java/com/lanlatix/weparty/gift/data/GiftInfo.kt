/*
 * GiftInfo describes one gift record. It is read from JSON through Gson and moved between Android
 * components as a Parcelable, with both directions of the parcel code written by hand. The derived
 * properties below sort a gift by its type, vipType, animType and giftExtraType fields. They also
 * work out whether a free gift can be claimed yet and how long is left, and turn dynamicEntities
 * into an SVGA dynamic entity. The fields from effectSavePath onward have no @SerializedName, and
 * the parcel code carries them alongside the server fields.
 */
package com.lanlatix.weparty.gift.data

import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.text.TextPaint
import com.lanlatix.weparty.gift.datasource.local.GiftExportLocalService
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.bind.ExtReflectiveTypeAdapterFactory
import com.opensource.svgaplayer.SVGADynamicEntity
import kotlin.math.max

/**
 * Gson builds this class's adapter from ExtReflectiveTypeAdapterFactory instead of its default
 * reflective factory.
 */
@JsonAdapter(ExtReflectiveTypeAdapterFactory::class)
data class GiftInfo(
    /**
     * 礼物ID
     */
    @Must @SerializedName("resourceId") val id: Long = 0,
    /**
     * 礼物价格
     */
    @Must @SerializedName("price") val price: Int = 0,
    /**
     * 礼物类型 {GiftType}
     */
    @Must @SerializedName("type") val type: Int = 0,
    /**
     * 礼物附带类型
     */
    @GsonNullable @SerializedName("giftExtraType") val giftExtraType: Int? = null,
    /**
     * 礼物版本号
     */
    @Must @SerializedName("version") val version: Long = 0L,
    /**
     * 礼物名字
     */
    @Must @SerializedName("name") val name: String = "",
    /**
     * 状态
     */
    @Must @SerializedName("status") val status: Int = 0,
    /**
     * 礼物icon
     */
    @Must @SerializedName("iconUrl") var iconUrl: String = "",
    /**
     * 礼物动画类型 {GiftAnimType}
     */
    @Must @SerializedName("animType") val animType: Int = 0,
    /**
     * 礼物等级
     */
    @Must @SerializedName("level") val level: Int = 0,
    /**
     * 礼物排序
     */
    @Must @SerializedName("sort") val sort: Long = 0L,
    /**
     * 特效地址
     */
    @SerializedName("packageUrl") var resourceUrl: String = "",
    /**
     * 角标地址
     */
    @SerializedName("cornerMarkUrl") val cornerMarkUrl: String = "",
    /**
     * 多个角标地址
     */
    @GsonNullable @SerializedName("multiCornerMarkUrl") val multiCornerMarkUrl: List<String>? = null,
    /**
     * 礼物说明列表
     */
    @SerializedName("instruction") val instruction: List<GiftInstruction> = mutableListOf(),
    /**
     * VIP类型，大于0为VIP礼物
     */
    @SerializedName("vipType") val vipType: Int = 0,
    /**
     * 过期时间
     */
    @GsonNullable @SerializedName("expireTime") val expireTime: Long = 0,
    /**
     * 礼物更新次数
     */
    @GsonNullable @SerializedName("updateNum") val updateNum: Long = 0,
    /**
     * 所属用户ID
     */
    @GsonNullable @SerializedName("uid") val uid: Long = 0,
    /**
     * 礼物所属的CP Id，为空是普通礼物，不为空是CP定制礼物
     */
    @GsonNullable @SerializedName("intimacyId") val intimacyId: String? = null,
    /**
     * 礼物动态化实体列表
     */
    @GsonNullable @SerializedName("dynamicEntities") val dynamicEntities: List<GiftDynamicEntity>? = null,
    /**
     * 礼物上架时间
     */
    @SerializedName("giftAddTime") val giftAddTime: Long = 0,
    /**
     * 是否在礼物面板展示
     */
    @GsonNullable @SerializedName("visibleInGiftPanel") val visibleInGiftPanel: Int? = 1,
    /**
     * 是否向用户不可见(0:默认(可见) 1(不可见))
     */
    @SerializedName("invisibleToUser") val invisibleToUser: Int? = null,
    /**
     * 可领取免费个数
     */
    @SerializedName("freeNum") val freeNum: Long = 0,
    /**
     * 刷新时间(秒)
     */
    @SerializedName("freeRefreshTime") val freeRefreshTime: Long = 0,
    /**
     * 免费礼物的返回礼物id
     */
    @SerializedName("freeReturnGiftId") val freeReturnGiftId: Long = 0,
    /**
     * 礼物FLASH资源Url
     */
    @SerializedName("flashUrl") var flashUrl: String = "",
    /**
     * 是否展示头像
     */
    @SerializedName("showAvatar") var showAvatar: Int = 0,
    /**
     * 礼物轮次
     */
    @SerializedName("round") var round: Int = 1,
    /**
     * 宝箱礼物的奖励Type
     */
    @GsonNullable @SerializedName("rewardType") var rewardType: Int? = null,

    /**
     * 动画文件本地保存路径
     */
    var effectSavePath: String? = null,

    /**
     * 免费礼物最近领取时间
     */
    var freeGiftReceiveTime: Long = 0,

    /**
     * 动画文件本地保存路径 FLASH
     */
    var flashEffectSavePath: String? = null,

    /**
     * 限时礼物失效时间戳
     */
    var limitTimeGiftExpireTs: Long = 0,

    /**
     * 限时礼物Exp加成倍数
     */
    var limitTimeGiftExpAddMultiple: Long = 0

) : Parcelable {

    // Nothing written to the parcel is a file descriptor, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here must match createFromParcel field for field, because a parcel has no
    // keys and one missing or extra value shifts every later read. A nullable Int is written as a
    // flag (0 for null, 1 for present) followed by the value only when present. Each list is
    // written as its count followed by its elements.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeInt(price)
        out.writeInt(type)
        // For example, null writes only 0, while 5 writes 1 and then 5, and the reader reads the
        // flag before deciding whether to read a value.
        if (giftExtraType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(giftExtraType)
        }
        out.writeLong(version)
        // The non-null Strings are read back with !!, so each must be written as a real string and
        // never skipped.
        out.writeString(name)
        out.writeInt(status)
        out.writeString(iconUrl)
        out.writeInt(animType)
        out.writeInt(level)
        out.writeLong(sort)
        out.writeString(resourceUrl)
        out.writeString(cornerMarkUrl)
        // writeStringList also handles a null list, and createStringArrayList on the reading side
        // gives that null back.
        out.writeStringList(multiCornerMarkUrl)
        out.writeInt(instruction.size)
        // Each element writes itself, so GiftInstruction's own write and CREATOR read must stay in
        // step with each other.
        instruction.forEach { it.writeToParcel(out, flags) }
        out.writeInt(vipType)
        out.writeLong(expireTime)
        out.writeLong(updateNum)
        out.writeLong(uid)
        out.writeString(intimacyId)
        // An empty list writes 1 and then 0, which keeps it apart from null, which writes only 0.
        if (dynamicEntities == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(dynamicEntities.size)
            dynamicEntities.forEach { it.writeToParcel(out, flags) }
        }
        out.writeLong(giftAddTime)
        if (visibleInGiftPanel == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(visibleInGiftPanel)
        }
        if (invisibleToUser == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(invisibleToUser)
        }
        out.writeLong(freeNum)
        out.writeLong(freeRefreshTime)
        out.writeLong(freeReturnGiftId)
        out.writeString(flashUrl)
        out.writeInt(showAvatar)
        out.writeInt(round)
        // rewardType is a var, so it is copied into a local before the null check to allow the
        // smart cast to Int.
        val rewardType = this.rewardType
        if (rewardType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(rewardType)
        }
        out.writeString(effectSavePath)
        out.writeLong(freeGiftReceiveTime)
        out.writeString(flashEffectSavePath)
        out.writeLong(limitTimeGiftExpireTs)
        out.writeLong(limitTimeGiftExpAddMultiple)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GiftInfo> = object : Parcelable.Creator<GiftInfo> {
            override fun createFromParcel(parcel: Parcel): GiftInfo {
                // Kotlin evaluates arguments in the order they appear at the call site, not in
                // parameter order. So the order of these named arguments, not the constructor's,
                // has to follow writeToParcel.
                return GiftInfo(
                    id = parcel.readLong(),
                    price = parcel.readInt(),
                    type = parcel.readInt(),
                    giftExtraType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    version = parcel.readLong(),
                    name = parcel.readString()!!,
                    status = parcel.readInt(),
                    iconUrl = parcel.readString()!!,
                    animType = parcel.readInt(),
                    level = parcel.readInt(),
                    sort = parcel.readLong(),
                    resourceUrl = parcel.readString()!!,
                    cornerMarkUrl = parcel.readString()!!,
                    multiCornerMarkUrl = parcel.createStringArrayList(),
                    instruction = mutableListOf<GiftInstruction>().apply {
                        // The count comes from the size that writeToParcel wrote just before the
                        // elements.
                        val count = parcel.readInt()
                        repeat(count) {
                            add(GiftInstruction.CREATOR.createFromParcel(parcel))
                        }
                    },
                    vipType = parcel.readInt(),
                    expireTime = parcel.readLong(),
                    updateNum = parcel.readLong(),
                    uid = parcel.readLong(),
                    intimacyId = parcel.readString(),
                    dynamicEntities = if (parcel.readInt() == 0) null else mutableListOf<GiftDynamicEntity>().apply {
                        val count = parcel.readInt()
                        repeat(count) {
                            add(GiftDynamicEntity.CREATOR.createFromParcel(parcel))
                        }
                    },
                    giftAddTime = parcel.readLong(),
                    visibleInGiftPanel = if (parcel.readInt() == 0) null else parcel.readInt(),
                    invisibleToUser = if (parcel.readInt() == 0) null else parcel.readInt(),
                    freeNum = parcel.readLong(),
                    freeRefreshTime = parcel.readLong(),
                    freeReturnGiftId = parcel.readLong(),
                    flashUrl = parcel.readString()!!,
                    showAvatar = parcel.readInt(),
                    round = parcel.readInt(),
                    rewardType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    effectSavePath = parcel.readString(),
                    freeGiftReceiveTime = parcel.readLong(),
                    flashEffectSavePath = parcel.readString(),
                    limitTimeGiftExpireTs = parcel.readLong(),
                    limitTimeGiftExpAddMultiple = parcel.readLong()
                )
            }

            // newArray lets Android allocate arrays of this type when it unparcels them.
            override fun newArray(size: Int): Array<GiftInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * 获取礼物特效文件后缀
     */
    val giftEffectFileSuffix: String
        get() = when (animType) {
            // Only MP4 and SVGA animation types have a suffix, and every other animType gives an
            // empty string.
            GiftAnimType.MP4.type -> "mp4"
            GiftAnimType.SVGA.type -> "svga"
            else -> ""
        }

    /**
     * 免费礼物状态
     */
    val freeGiftStatus: Pair<FreeGiftStatus, Long>
        get() {
            // The global check GiftExportLocalService.isFreeGiftReady2() comes first, and when it
            // is true the gift reports READY whatever its own counters say. Otherwise a freeNum of
            // zero or less means USED_UP.
            val nowMills = System.currentTimeMillis()
            return if (GiftExportLocalService.isFreeGiftReady2()) {
                FreeGiftStatus.READY to 0L
            } else {
                if (freeNum <= 0) {
                    Pair(FreeGiftStatus.USED_UP, 0L)
                } else {
                    // freeGiftReceiveTime is compared with the current time in seconds. For
                    // example, if the current time is 1000 s, the gift was received at 940 and
                    // freeRefreshTime is 100, then secSpan is 60 and the result is UN_READY with
                    // 40 seconds left.
                    val secSpan = nowMills / 1000 - freeGiftReceiveTime
                    if (secSpan >= freeRefreshTime) {
                        Pair(FreeGiftStatus.READY, 0L)
                    } else {
                        // This branch runs only when secSpan is less than freeRefreshTime, so the
                        // remaining time is already positive and max only guards the lower bound.
                        Pair(FreeGiftStatus.UN_READY, max(freeRefreshTime - secSpan, 0L))
                    }
                }
            }
        }

    /**
     * 动态化礼物实体，无动态化实体时返回null
     */
    fun getSVGAGiftDynamicEntity(): SVGADynamicEntity? {
        val result = dynamicEntities
        // Both a null list and an empty list give null, so callers can tell there is nothing to
        // apply without getting an empty entity.
        if (result == null || result.isEmpty()) {
            return null
        }
        val dynamicEntity = SVGADynamicEntity()
        result.forEach {
            // Each entry is handled by the type that DynamicEntityType.fromType returns. Only Text
            // and PictureUrl set anything, and all other types are passed over.
            when (DynamicEntityType.fromType(it.type)) {
                DynamicEntityType.Text -> {
                    // Every text layer gets the same fixed style: 20 px, faux bold, white and
                    // centered.
                    val paint = TextPaint().apply {
                        textSize = 20F
                        isFakeBoldText = true
                        color = Color.WHITE
                        textAlign = Paint.Align.CENTER
                    }
                    var textContent = it.value
                    val maxLen = 8
                    // A value longer than 8 characters is cut to its first 8 characters plus
                    // "...". For example, a 10-character value becomes an 11-character string,
                    // while an 8-character value stays as it is.
                    if (textContent.length > maxLen) {
                        textContent = textContent.substring(0, maxLen) + "..."
                    }
                    // it.key names the layer in the SVGA file that gets the text, and the same key
                    // is used for images below.
                    dynamicEntity.setDynamicText(textContent, paint, it.key)
                }
                DynamicEntityType.PictureUrl -> {
                    dynamicEntity.setDynamicImage(it.value, it.key)
                }
                else -> {}
            }
        }
        return dynamicEntity
    }

    /**
     * 是否CP定制礼物
     */
    val isCPCustomGift: Boolean
        get() {
            // Both a null intimacyId and an empty one mean the gift is not a CP gift.
            return !intimacyId.isNullOrEmpty()
        }

    /**
     * 是否定制礼物，包括CP定制礼物和普通定制礼物
     */
    val isCustomGift: Boolean
        get() {
            // A gift counts as custom either through its own type or through a non-empty
            // intimacyId, whatever its type.
            return type == GiftType.CUSTOM.type || isCPCustomGift
        }

    /**
     * 是否VIP礼物
     */
    val isVipGift: Boolean
        get() {
            // Among gold-coin gifts, a positive vipType makes the gift VIP, while isNormalGift
            // below needs a vipType of exactly 0. A negative vipType matches neither.
            return vipType > 0 && type == GiftType.GOLD_COIN.type
        }

    /**
     * 是否普通礼物
     */
    val isNormalGift: Boolean
        get() {
            return vipType == 0 && type == GiftType.GOLD_COIN.type
        }

    fun isVisibleInGiftPanel(): Boolean {
        // The gift shows in the panel only when the value is exactly 1, so both null and any other
        // number hide it.
        return visibleInGiftPanel != null && visibleInGiftPanel == 1
    }

    fun isVisibleToUser(): Boolean {
        // The rule here is the reverse of panel visibility: only a value of exactly 1 hides the
        // gift, and null or any other number leaves it visible.
        return invisibleToUser == null || (invisibleToUser != null && invisibleToUser != 1)
    }

    val isMp4Gift: Boolean
        get() {
            return animType == GiftAnimType.MP4.type
        }

    val isExclusiveGift: Boolean
        get() {
            return type == GiftType.EXCLUSIVE.type
        }

    val isLuckyGift: Boolean
        get() {
            return type == GiftType.LUCKY.type
        }

    val isFreeGift: Boolean
        get() {
            return type == GiftType.FREE.type
        }

    val isTreasureGift: Boolean
        get() {
            // Treasure gifts are known by having a rewardType, not by their type field.
            return rewardType != null
        }

    val isFlagGift: Boolean
        get() {
            return type == GiftType.FLAG.type
        }

    val isNewGift: Boolean
        get() {
            // The window is 5 days, or 432,000,000 ms, which still fits in an Int. giftAddTime is
            // compared in milliseconds, while freeGiftReceiveTime is in seconds. A giftAddTime of
            // 0 is never new, and one later than the current time always is.
            return System.currentTimeMillis() - giftAddTime < 5 * 24 * 60 * 60 * 1000
        }

    val isLimitTimeGift: Boolean
        get() {
            // A limit-time gift must be a gold-coin gift and also have giftExtraType set to the
            // LIMIT_GIFT value, and a null giftExtraType never qualifies.
            return type == GiftType.GOLD_COIN.type && (giftExtraType != null && giftExtraType == ExtraGiftType.LIMIT_GIFT.type)
        }
}
