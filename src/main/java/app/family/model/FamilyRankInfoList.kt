package app.family.model

/**
 * @param rankList 家族排行信息列表
 * */
data class FamilyRankInfoList(val rankList: List<FamilyRankInfo>)
