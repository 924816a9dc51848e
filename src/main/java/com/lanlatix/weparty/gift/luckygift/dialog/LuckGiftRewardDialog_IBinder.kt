package com.lanlatix.weparty.gift.luckygift.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.gift.data.LuckyGiftLotteryNotify

/**
 * Fills the dialog's reward info from its arguments, keeping the current value when there are none.
 */
public class LuckGiftRewardDialog_IBinder: RouterInjector {
  public override fun inject(target: Any) {
    val t = target as LuckGiftRewardDialog
    // If arguments exist but lack this key or hold another type, rewardInfo becomes null and the
    // current value is lost.
    t.rewardInfo = (if (t.arguments == null) t.rewardInfo else t.arguments?.getParcelable<LuckyGiftLotteryNotify>("extra_lucky_gift_reward") as? LuckyGiftLotteryNotify)
  }
}
