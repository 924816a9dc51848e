package app.family.model

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import app.family.model.RankFamilyInfo as FamilyRankInfo

/**
 *
 * 家族排行榜返回结果
 * */
data class FamilyRankRes(
    @SerializedName("rankInfoList") val rankList: List<FamilyRankInfo>,//排行榜
    @GsonNullable @SerializedName("familyRankInfo") val myFamilyRank: FamilyRankInfo?//自己的排行信息
)
