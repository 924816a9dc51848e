/*
 * Data holder for a level with an optional reward list and a count.
 */
package app.level

import com.lanlatix.weparty.module.operation.activity.RewardDetailData

data class LevelUpgradeItem(
    val level: Int = 0,
    val reward: ArrayList<RewardDetailData>? = null,
    val count: Int = 0,
) {
    override fun toString(): String = "LevelUpgradeLevelItem(level=$level, reward=$reward, count=$count)"
}
