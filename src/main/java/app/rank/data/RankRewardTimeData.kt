package app.rank.data

/**
 * 排行榜奖励时间数据
 */
data class RankRewardTimeData(val remainingTime: Long, val currentTimeS: Long): BaseRankProducer()
