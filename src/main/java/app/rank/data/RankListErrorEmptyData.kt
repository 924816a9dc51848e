/*
 * Diffable rank list entry carrying only a RankListErrorEmptyType value.
 */
package app.rank.data

import com.lanlatix.weparty.module.rank.data.RankListErrorEmptyType

data class RankListErrorEmptyData(val type: RankListErrorEmptyType) : DiffableItem()
