/*
 * Represents one rank list row: uid, score and country flag map from JSON, while the profile,
 * position and extra value are mutable properties declared outside the constructor.
 */
package app.rank.data

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RankListItemData(
    @SerializedName("uid") val uid: Long,
    @SerializedName("rankScore") val rankScore: Long = 0,
    @GsonNullable @SerializedName("countryFlag") var countryFlag: String? = null,
) : DiffableItem() {

    // 玩家资料卡
    var userInfo: UserInfo? = null

    // 排行榜第几名
    var rankIndex: Int = 0

    // 额外的长整型数值
    var extraValue: Long? = null

    /**
     * Rows count as the same only if uid, position, score, flag and extra value all match;
     * userInfo is not compared, and other must be a RankListItemData or the cast throws.
     */
    override fun isSameItem(other: DiffableItem): Boolean =
        uid == (other as RankListItemData).uid
                && rankIndex == other.rankIndex
                && rankScore == other.rankScore
                && countryFlag == other.countryFlag
                && extraValue == other.extraValue
}
