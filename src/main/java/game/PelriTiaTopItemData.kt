/*
 * Wraps one reward; it is a separate type, so it never equals PelriTiaNormalItemData.
 */
package game

import com.lanlatix.weparty.module.operation.activity.RewardDetailData

data class PelriTiaTopItemData(val reward: RewardDetailData) : Any()
