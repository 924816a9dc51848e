package app.family.model

import com.lanlatix.weparty.module.family.data.RankRewards
import com.google.gson.annotations.SerializedName

/** One reward the user received from a family ranking: when, for what, and the rewards given. */
class FamilyRewardRecord {
    @SerializedName("time")
    var time: Long = 0

    @SerializedName("source")
    var source: String = ""

    @SerializedName("rewards")
    var rewards: List<RankRewards> = listOf()
}
