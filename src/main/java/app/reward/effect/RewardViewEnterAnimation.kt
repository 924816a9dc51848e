package app.reward.effect

import app.callback2.PlayerListener
import com.lanlatix.weparty.room.reward.luckygift.LuckyGiftRewardEffectView

/**
 * Holds the content still for four seconds, then chains the exit slide with the same view,
 * distance and listener.
 */
class RewardViewEnterAnimation(
    val rewardView: LuckyGiftRewardEffectView,
    val distance: Float,
    val state: PlayerListener?
) : Runnable {

    /**
     * The animation changes nothing, so it only serves as a delay before its end action runs.
     */
    override fun run() {
        // keeps the content on screen for a while, then starts the exit animation
        rewardView.binding.rootLayout
            .animate()
            .setDuration(4000)
            .withEndAction(RewardViewExitAnimation(rewardView, distance, state))
            .start()
    }
}
