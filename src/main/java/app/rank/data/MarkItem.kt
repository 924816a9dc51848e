package app.rank.data

/**
 * @param timeType 时间类型
 * @param type 榜单类型
 * @param rank 排名
 */
data class MarkItem(val timeType: Int, val type: Int, val rank: Int)
