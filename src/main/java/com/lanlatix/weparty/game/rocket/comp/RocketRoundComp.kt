/*
 * Drives the rocket panel's round header from rocketProgressLiveData. Each emission shows the
 * current round number and, when a next round is pending, shows the countdown views and starts a
 * countdown to it. When the emission asks for it, the round guide is also triggered after a short
 * delay. The countdownTimer field is shared by the observer and onDestroy: each new countdown
 * cancels the previous timer first, and onDestroy cancels whatever is left.
 */
package com.lanlatix.weparty.game.rocket.comp

import android.os.CountDownTimer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import databinding.DialogRocketPanelBinding
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.viewModels
import com.lanlatix.weparty.game.rocket.viewmodel.RocketViewModel
import com.lanlatix.weparty.game.viewmodel.GameViewModelFactory
import app.guide.GuideManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import game.rocketguide.RocketRoundGuide
import app.ui.visibility.ViewVisibilityUtils

class RocketRoundComp(lifecycleOwner: LifecycleOwner, private val binding: DialogRocketPanelBinding) : ViewComponent(lifecycleOwner) {

    fun roundHeader() = binding.layoutRocketRound

    val rocketViewModel by viewModels<RocketViewModel>(factoryProducer = { GameViewModelFactory() })
    /**
     * At most one countdown runs at a time, because the old timer is cancelled before it is
     * replaced.
     */
    private var countDownTimer:CountDownTimer? = null

    override fun onCreate() {
        super.onCreate()

        rocketViewModel.rocketProgressLiveData.observe(viewLifecycleOwner) {
            roundHeader().tvRoundNum.text = "${it.currRoundNum}"

            // A zero or negative start time hides both the countdown label and its value.
            if (it.nextRoundStartSec <= 0) {
                ViewVisibilityUtils.hide(roundHeader().tvCountdownTimeTips)
                ViewVisibilityUtils.hide(roundHeader().tvCountdownTime)
            } else {
                ViewVisibilityUtils.show(roundHeader().tvCountdownTimeTips)
                ViewVisibilityUtils.show(roundHeader().tvCountdownTime)
                // With nextRoundStartSec = 15 the countdown is 15000 ms, and the Long literal
                // makes the product a Long.
                val countdownMillis = it.nextRoundStartSec * 1000L
                countDownTimer?.cancel()
                countDownTimer = null

                countDownTimer = RocketCountDownTimer(countdownMillis, this).apply {
                    start()
                }
            }

            // 需要时延迟1秒显示回合指引
            if (it.needShowGuide) {
                // Because the coroutine runs in lifecycleScope, it is cancelled if the component
                // is destroyed during the delay, and the guide is then not shown.
                lifecycleScope.launch {
                    delay(1000L)
                    // The round total comes from the same emission and is stored before the guide
                    // is toggled.
                    RocketRoundGuide.totalRounds = it.totalRoundNum
                    GuideManager.toggleGuide("guide_type_rocket_round")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it doesn't keep running after the component is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

}
