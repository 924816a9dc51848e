package app.family.model

import app.family.model.RankFamilyInfo as FamilyRankInfo

/**
 * @param rankList 家族排行信息列表
 * */
data class FamilyRankInfoList(val rankList: List<FamilyRankInfo>)
