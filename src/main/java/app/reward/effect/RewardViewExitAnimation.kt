package app.reward.effect

import app.callback2.PlayerListener
import com.lanlatix.weparty.room.reward.RewardCompleteRunnable
import com.lanlatix.weparty.room.reward.luckygift.LuckyGiftRewardEffectView

/**
 * Slides the content left by distance over 300 ms, then runs RewardCompleteRunnable with the listener.
 */
class RewardViewExitAnimation(
    val rewardView: LuckyGiftRewardEffectView,
    val distance: Float,
    val state: PlayerListener?
) : Runnable {

    override fun run() {
        rewardView.binding.rootLayout
            .animate()
            .translationX(-distance)
            .setDuration(300)
            .withEndAction(RewardCompleteRunnable(state))
            .start()
    }
}
