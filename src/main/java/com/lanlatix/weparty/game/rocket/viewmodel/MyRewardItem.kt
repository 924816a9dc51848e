/*
 * Wraps one RewardDetailData as a case of the sealed RewardItem2 type.
 */
package com.lanlatix.weparty.game.rocket.viewmodel

import com.lanlatix.weparty.module.operation.activity.RewardDetailData

data class MyRewardItem(
    val data: RewardDetailData
) : RewardItem2()
