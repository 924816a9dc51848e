/*
 * Wraps one RewardDetailData; equality and hashing depend on it alone.
 */
package game

import com.lanlatix.weparty.module.operation.activity.RewardDetailData

data class PelriTiaNormalItemData(val reward: RewardDetailData) : Any()
