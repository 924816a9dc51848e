package game

import kotlin.Any as SssSSSS5_2
import com.lanlatix.weparty.module.operation.activity.RewardDetailData

/**
 * Same reward wrapper as the top item, but a separate list item type.
 */
data class PelriTiaNormalItemData(val reward: RewardDetailData) : SssSSSS5_2()
