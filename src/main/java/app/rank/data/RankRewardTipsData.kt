/*
 * Reward list tips entry holding only an int type, as a BaseRankProducer.
 */
package app.rank.data

data class RankRewardTipsData(val type: Int) :  BaseRankProducer()
