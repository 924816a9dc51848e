/*
 * Holds one reward entry, read from JSON through the Gson field names, and passes it between
 * Android components as a Parcelable. The display helpers turn the raw fields into localized text.
 * getCountDesc chooses between a split count, a day count and an item count. getRewardName and
 * getRewardNameWithLocalString read rewardResourceName as a JSON object mapping language codes to
 * names, and the second falls back to per-type string resources. writeToParcel and RewardCreator
 * must handle the fields in exactly the order of the constructor parameters.
 */
package com.lanlatix.weparty.module.operation.activity

import resource.ResourceUtils
import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.util.DateTimeUtils
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.level.data.UsableRewardStatus
import com.google.gson.annotations.SerializedName
import locale.LocaleHolder
import org.json.JSONObject
import com.lanlatix.frame.util.FileUtils
import kotlin.math.max

/**
 * id, jumpId and status have no defaults, so every construction must supply them. status is the
 * only var, and isWinning reads it.
 */
open class RewardDetailData(
    @SerializedName("rewardResourceType")
    val rewardResourceType: Int = 0,
    @SerializedName("rewardResourceId")
    val rewardResourceId: Long = 0L,
    @SerializedName("rewardResourceName")
    val rewardResourceName: String = "",
    @SerializedName("rewardResourceUrl")
    val rewardResourceUrl: String = "",
    @SerializedName("dynamicResourceUrl")
    val dynamicResourceUrl: String = "", // 动效地址
    @SerializedName("rewardNum")
    val rewardNum: Int = 0,
    @SerializedName("rewardEffectTime")
    val rewardEffectTime: Long = 0L,
    @SerializedName("rewardDuration")
    val rewardDuration: Long = 0L, // 单位：秒
    @SerializedName("num")
    val num: Long = 0L, // 叠加的数量
    @SerializedName("id")
    val id: Long,
    @SerializedName("jumpId")
    val jumpId: Long,
    @SerializedName("status")
    var status: Int,
    @SerializedName("issueToPackage")
    val issueToPackage: Int = 0,
    @SerializedName("carveUpNum")
    val carveUpNum: Long = 0,
    @SerializedName("goodIdLengthType") // 靓号类型
    val goodIdLengthType: Int = -1,
    @SerializedName("showExtra")
    val showExtra: Int = 0,
): Parcelable {
    fun getCountDesc(preventMul: Boolean = false): String {
        // A package-wide split reward (issueToPackage -1 with a positive carveUpNum) takes
        // priority over both the duration and count displays.
        return if (issueToPackage == -1 && carveUpNum > 0) {
            ResourceUtils.getString(R.string.commonui_carveUp_num, carveUpNum.toString())
        } else {
            if (isExpiredReward()) {
                // rewardDuration is in seconds, so it is scaled to milliseconds before the day
                // conversion; 172800 s becomes 172,800,000 ms, which is 2 days.
                val days = DateTimeUtils.toDaysCeil((rewardDuration * 1000))
                // num 0 is treated as 1, so an unstacked reward still shows its own days. For
                // example, 2 days with num 3 gives "6".
                val count = (days * max(num, 1L)).toString()
                ResourceUtils.getString(R.string.commonui_x_days, count)
            } else {
                // The Int times Long product is a Long. rewardNum 5 gives "5" with num 0 and "10"
                // with num 2.
                val count = (rewardNum * max(1, num)).toString()
                ResourceUtils.getString(R.string.commonui_count, count)
            }
        }
    }

    fun getResourceTypeName(): String? {
        // The result can be null, matching the nullable return type of getDisplayName.
        return ProductTypeConstant.getDisplayName(rewardResourceType)
    }

    /**
     * 奖励内容
     */
    fun getRewardName(languageId: String = App.instance.languageManager.languageCode): String {
        // A missing language key gives "" through optString. Any parse failure also gives "", for
        // example when the name is plain text rather than JSON, so callers cannot tell the two
        // cases apart.
        return try {
            val resNameMap = JSONObject(rewardResourceName)
            resNameMap.optString(languageId)
        } catch(_: Exception) {
            ""
        }
    }

    /**
     * A JSON name wins only when the language key is present. Otherwise the name comes from the
     * type-based resources below. When level is given, six item kinds prepend a level label.
     */
    fun getRewardNameWithLocalString(languageId: String? = LocaleHolder.manager?.languageCode, level: Int? = null): String {
        try {
            val resNameMap = JSONObject(rewardResourceName)
            // Checking has() means a key that is present but empty is returned as-is, while a
            // missing key falls through to the resource lookup.
            if (resNameMap.has(languageId)) {
                return resNameMap.optString(languageId)
            }
        } catch(_: Exception) {
            //  解析 rewardResourceName 出现异常
        }
        // This is reached when the name is not JSON, or when it lacks the requested language.
        return when(rewardResourceType) {
            ProductTypeConstant.VIP1.type -> {
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_vip1)
            }
            ProductTypeConstant.VIP2.type -> {
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_vip2)
            }
            ProductTypeConstant.VIP3.type -> {
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_vip3)
            }
            ProductTypeConstant.VIP4.type -> {
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_vip4)
            }
            ProductTypeConstant.VIP5.type -> {
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_vip5)
            }
            ProductTypeConstant.VIP6.type -> {
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_vip6)
            }
            ProductTypeConstant.PIN_MESSAGE.type -> {
                // "置顶消息"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_pin_message)
            }
            ProductTypeConstant.CUSTOM_THEME.type -> {
                // "自定义房间主题"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_custom_room_themes)
            }
            ProductTypeConstant.CUSTOM_PROFILE_BG.type -> {
                // "自定义主页背景"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_custom_profile_background)
            }
            ProductTypeConstant.CUSTOM_GIFT.type -> {
                // "自定义礼物"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_custom_gift)
            }
            ProductTypeConstant.Car.type -> {
                // "xx级座驾"
                level?.run {
                    // The level text from level_user_level, a space and the item name are passed
                    // to FileUtils.join. Without a level, only the item name is returned.
                    FileUtils.join(ResourceUtils.getString(com.lanlatix.weparty.R.string.level_user_level, this), " ", ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_vehicle))
                } ?: ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_vehicle)
            }
            ProductTypeConstant.AvatarFrame.type -> {
                // "xx级头像框"
                level?.run {
                    FileUtils.join(ResourceUtils.getString(com.lanlatix.weparty.R.string.level_user_level, this), " ", ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_frame))
                } ?: ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_frame)
            }
            ProductTypeConstant.MEDAL.type -> {
                // "xx级勋章"
                level?.run {
                    FileUtils.join(ResourceUtils.getString(com.lanlatix.weparty.R.string.level_user_level, this), " ", ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_medal))
                } ?: ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_medal)
            }
            ProductTypeConstant.SUPER_MIC.type -> {
                // "超级麦位炫彩版"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_super_mic_deluxe)
            }
            ProductTypeConstant.CUSTOM_PROFILE_MULTIPLE_PIC.type -> {
                // "多个主页背景"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_multiple_profile_backgrounds)
            }
            ProductTypeConstant.MOMENT_BG.type -> {
                // "XX级动态背景"
                level?.run {
                    FileUtils.join(ResourceUtils.getString(com.lanlatix.weparty.R.string.level_user_level, this), " ", ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_moment_bg))
                } ?: ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_moment_bg)
            }
            ProductTypeConstant.NOTE_NICK_NAME.type -> {
                // "备注名"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_note_nick_name)
            }
            ProductTypeConstant.SPECIAL_FOLLOW.type -> {
                // "特别关注"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_special_follow)
            }
            ProductTypeConstant.CHAT_BUBBLE.type -> {
                // "聊天气泡"
                level?.run {
                    FileUtils.join(ResourceUtils.getString(com.lanlatix.weparty.R.string.level_user_level, this), " ", ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_chat_bubble))
                } ?: ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_chat_bubble)
            }
            ProductTypeConstant.ID_SKIN.type -> {
                // "ID皮肤"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_id_skin)
            }
            ProductTypeConstant.ROOM_CURTAIN.type -> {
                // "房间升降帘开场动效"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_room_curtain_motion_effect)
            }
            ProductTypeConstant.ROOM_DECORATION_CLUB.type -> {
                // "基础麦位装饰"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_basic_mic_decoration)
            }
            ProductTypeConstant.ROOM_DECORATION_ROYAL.type -> {
                // "奢华麦位装饰"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_luxure_mic_decoration)
            }
            ProductTypeConstant.PROFILE_HOME_DYNAMIC.type -> {
                // "主页动态"
                level?.run {
                    FileUtils.join(ResourceUtils.getString(com.lanlatix.weparty.R.string.level_user_level, this), " ", ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_profile_dynamic_theme))
                } ?: ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_profile_dynamic_theme)
            }
            ProductTypeConstant.OFFICAL_UPGRADE_FULL_SERVICE.type -> {
                // "升级全服横幅和全员消息"
                ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_upgrade_banner_and_meesage)
            }
            ProductTypeConstant.GoodId.type -> {
                // The length type chooses the wording. An unrecognized value, including the
                // default -1, leaves the whole function with "".
                when(goodIdLengthType) {
                    GoodIdLengthType.GoodId3.type -> ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_good_id_3)
                    GoodIdLengthType.GoodId4.type -> ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_good_id_4)
                    GoodIdLengthType.GoodId5.type -> ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_good_id_5)
                    GoodIdLengthType.GoodId6.type -> ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_good_id_6)
                    GoodIdLengthType.GoodId7_8.type -> ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_good_id_7_8)
                    else -> return ""
                }
            }
            ProductTypeConstant.SID.type -> {
                // SID rewards read the same goodIdLengthType field but match it against
                // StrGoodIdLengthType codes, whose numbering differs from GoodIdLengthType.
                when (goodIdLengthType) {
                    StrGoodIdLengthType.GoodId6.type -> ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_sid_6)
                    StrGoodIdLengthType.GoodId7.type -> ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_sid_7)
                    StrGoodIdLengthType.GoodId8_12.type -> ResourceUtils.getString(com.lanlatix.weparty.R.string.reward_resource_name_sid_8_12)
                    else -> ""
                }
            }
            else -> {
                ""
            }
        }
    }

    /**
     * 是否是固定天数的奖励
     */
    fun isExpiredReward() = rewardDuration > 0

    /**
     * True only when status equals UsableRewardStatus.Used's code. Because status is mutable, the
     * result can change after construction.
     */
    fun isWinning() = status == UsableRewardStatus.Used.status

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents() = 0

    /**
     * Sixteen values are written in constructor order. Adding, removing or reordering a field
     * requires the same change in createFromParcel, or values will be read into the wrong slots.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(rewardResourceType)
            writeLong(rewardResourceId)
            writeString(rewardResourceName)
            writeString(rewardResourceUrl)
            writeString(dynamicResourceUrl)
            writeInt(rewardNum)
            writeLong(rewardEffectTime)
            writeLong(rewardDuration)
            writeLong(num)
            writeLong(id)
            writeLong(jumpId)
            writeInt(status)
            writeInt(issueToPackage)
            writeLong(carveUpNum)
            writeInt(goodIdLengthType)
            writeInt(showExtra)
        }
    }

    internal class RewardCreator : Parcelable.Creator<RewardDetailData> {
        override fun createFromParcel(parcel: Parcel): RewardDetailData {
            return with(parcel) {
                // The arguments are positional and follow writeToParcel's order exactly. The three
                // string fields are non-null, so the writer never stores null, which keeps the !!
                // reads from throwing on this class's own output.
                RewardDetailData(
                    readInt(),
                    readLong(),
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readLong(),
                    readInt(),
                    readInt(),
                    readLong(),
                    readInt(),
                    readInt()
                )
            }
        }

        /**
         * This returns an array of nulls, which the framework fills in.
         */
        override fun newArray(size: Int) = arrayOfNulls<RewardDetailData?>(size)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<RewardDetailData> = RewardCreator()
    }
}
