/*
 * Reward list entry that wraps one RankRewardItem as a BaseRankProducer.
 */
package app.rank.data

data class RankRewardDetailData(val rewardItem: RankRewardItem):BaseRankProducer()
