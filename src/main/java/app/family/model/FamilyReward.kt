package app.family.model

import com.google.gson.annotations.SerializedName

/**
 * A family ranking's rewards (family/getWeeklyConfig, activity/getCommonActivityRewardInfo): the
 * rewards of each rank, the users who were rewarded, and the user's own reward records.
 */
class FamilyReward {
    /** The rewards of each family rank (the rank tree's reward tab). */
    @SerializedName("familyRewardInfo")
    var familyRewardInfo: List<FamilyRewardInfo> = listOf()

    /** The users rewarded for the last week (the weekly reward tab). */
    @SerializedName("userRewardInfo")
    var userRewardInfo: List<FamilyRewardInfo> = listOf()

    /** The user's own reward records (the my-rewards dialog). */
    @SerializedName("detailList")
    var detailList: List<FamilyRewardRecord> = listOf()
}
