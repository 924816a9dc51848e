/*
 * Adds a lucky-gift reward effect to an EffectView: each invocation wraps the stored lottery
 * notify in a new LuckyGiftRewardEffectProvider and adds it as an entity.
 */
package com.lanlatix.weparty.room.gift.view

import app.reward.effect.LuckyGiftRewardEffectProvider
import com.lanlatix.frame.effect.view.EffectView
import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify

internal class LuckGiftRewardNotifyAction(private val notify: LuckyGiftLotteryNotify) : (EffectView) -> Unit {

    override fun invoke(view: EffectView) {
        view.addEntity(
            LuckyGiftRewardEffectProvider(
                rewardNotify = notify
            )
        )
    }
}
