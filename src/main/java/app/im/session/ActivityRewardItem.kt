package app.im.session

import com.lanlatix.frame.data.json.froJsonErrorNull
import com.lanlatix.frame.locale.language.data.MultiLanguageString
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 活动奖励项
 * @property rewardNum Long 奖励数量
 * @property rewardResourceName String 奖励资源名称（多语言JSON）
 * @property rewardResourceUrl String 奖励资源URL
 * @property rewardResourceType String 奖励资源类型
 * @property rewardDuration Long 奖励时长
 * @property rewardEffectTime Long 奖励生效时间
 * @property num Int 数量
 * @property issueToPackage Int 是否发到背包
 */
data class ActivityRewardItem(
    @SerializedName("issueToPackage")
    var issueToPackage: Int,
    @SerializedName("num")
    var num: Int,
    @SerializedName("rewardNum")
    var rewardNum: Long?,
    @SerializedName("rewardDuration")
    @GsonNullable
    var rewardDuration: Long?,
    @SerializedName("rewardEffectTime")
    @GsonNullable
    var rewardEffectTime: Long?,
    @SerializedName("rewardResourceId")
    @GsonNullable
    var rewardResourceId: Int,
    @SerializedName("rewardResourceType")
    var rewardResourceType: String,
    @SerializedName("rewardResourceUrl")
    var rewardResourceUrl: String,
    @SerializedName("rewardResourceName")
    var rewardResourceName: String,
) {

    // 解析多语言名称，失败或为空时返回空字符串
    fun getLocalizedName(language: String): String {
        // Any exception from parsing or lookup returns an empty string, so a malformed name never
        // throws to the caller.
        try {
            // An empty name skips parsing and returns at once.
            if (rewardResourceName.isEmpty()) return ""

            // A parse failure gives null, which falls through to the empty string below.
            val fromJson = rewardResourceName.froJsonErrorNull<MultiLanguageString>()
            // A language with no entry in the map also yields an empty string, so callers cannot
            // tell it from a missing name.
            return fromJson?.getString(language) ?: ""
        } catch (e: Exception) {
            return ""
        }
    }
}
