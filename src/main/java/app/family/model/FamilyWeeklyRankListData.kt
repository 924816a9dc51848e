/*
 * Holds the family weekly ranking response that Gson fills from the JSON keys in each
 * SerializedName: the family's cover, id, name, score and place, the time left, the ranked list
 * and one nullable rank entry. The list and that single entry both use RankFamilyInfo, imported
 * under two aliases. equals and hashCode cover all eight fields, so equal objects always hash
 * alike.
 */
package app.family.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import app.family.model.RankFamilyInfo as FamilyRankInfo
import app.family.model.RankFamilyInfo as FamilyRankItem

/**
 * 周星榜-家族排行榜
 */
class FamilyWeeklyRankListData {
    @SerializedName("coverUrl")
    var coverUrl: String = ""

    @SerializedName("familyId")
    var familyId: Long = 0L

    /**
     * Null when it is absent from the JSON or never set; equals compares it with !=, so two nulls
     * count as equal.
     */
    @SerializedName("familyRankInfo")
    @GsonNullable
    var familyRankInfo: FamilyRankInfo? = null

    @SerializedName("name")
    var name: String = ""

    @SerializedName("rankInfoList")
    var rankInfoList: List<FamilyRankItem> = listOf()

    /**
     * Arrives as text, so any numeric use needs parsing first.
     */
    @SerializedName("rankScore")
    var rankScore: String = ""

    @SerializedName("ranking")
    var ranking: Int = 0

    @SerializedName("remainingTime")
    var remainingTime: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FamilyWeeklyRankListData) return false

        if (coverUrl != other.coverUrl) return false
        if (familyId != other.familyId) return false
        if (rankInfoList != other.rankInfoList) return false
        if (rankScore != other.rankScore) return false
        if (remainingTime != other.remainingTime) return false
        if (ranking != other.ranking) return false
        if (name != other.name) return false
        if (familyRankInfo != other.familyRankInfo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = coverUrl.hashCode()
        result = 31 * result + familyId.hashCode()
        result = 31 * result + rankInfoList.hashCode()
        result = 31 * result + rankScore.hashCode()
        result = 31 * result + remainingTime.hashCode()
        result = 31 * result + ranking
        result = 31 * result + name.hashCode()
        // A null familyRankInfo contributes 0 here, so an object without it still hashes without
        // error.
        result = 31 * result + (familyRankInfo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FamilyWeeklyRankListData(coverUrl=$coverUrl, familyId=$familyId, rankInfoList=$rankInfoList, rankScore=$rankScore, remainingTime=$remainingTime, ranking=$ranking, name=$name, familyRankInfo=$familyRankInfo)"
    }
}
