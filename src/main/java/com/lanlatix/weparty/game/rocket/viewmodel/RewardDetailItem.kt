package com.lanlatix.weparty.game.rocket.viewmodel

import com.lanlatix.weparty.module.game.rocket.RocketUserRewardItem

/**
 * 奖励明细
 */
data class RewardDetailItem(
    val data: RocketUserRewardItem
) : RewardItem2()
