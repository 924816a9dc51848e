/*
 * Holds a rank list, an optional own entry and a score type.
 */
package app.rank.data

data class RankListResult(
    val rankList: List<RankListItemData>,
    val mineRankInfo: RankListItemData?,
    val scoreType: Int,
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var enabled: Boolean = true
}
