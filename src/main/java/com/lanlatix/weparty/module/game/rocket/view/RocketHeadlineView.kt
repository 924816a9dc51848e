/*
 * Shows a rocket headline card for one RocketUpgradeNotify and counts down the seconds left since
 * that notify's timestamp. bind fills the background animation, round badge, title, avatar, tip
 * and Go button from the notify, then starts the countdown. updateCountdown recomputes the seconds
 * from the wall clock, refreshCountdownView draws them, and scheduleCountdown queues
 * countdownRunnable one second later while seconds remain. Attaching to a window restarts this
 * cycle, and detaching cancels the queued tick.
 */
package com.lanlatix.weparty.module.game.rocket.view

import resource.ResourceUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.weparty.R
import databinding.GameLayoutRocketHeadlineBinding
import kotlin.math.max
import app.rocket.RocketUpgradeNotify
import app.rocket.click.RocketClickHandler
import app.rocket.click.RocketCountdownTask
import app.ui.visibility.ViewVisibilityUtils

class RocketHeadlineView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Stays null until bind runs, and updateCountdown does nothing while it is null.
     */
    private var notify: RocketUpgradeNotify? = null

    val binding = GameLayoutRocketHeadlineBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * There is at most one pending post of this runnable, because scheduleCountdown removes it
     * before posting again.
     */
    val countdownRunnable = RocketCountdownTask(this)

    /**
     * Whole seconds remaining, which can be negative once the countdown has passed.
     */
    var countdownSeconds = 0L

    fun bind(notify: RocketUpgradeNotify) {
        this.notify  = notify

        // The SVGA background is set only when the file yields a non-empty value.
        notify.storageFile?.use()?.let {
            if (it.isNotEmpty())
                binding.svgaBg.setFile(it, null, null)
        }

        binding.layoutRocketRound.tvRoundNum.text = notify.roundNum.toString()
        // A round number of zero or below hides the round badge.
        ViewVisibilityUtils.setVisibleOrGone(binding.layoutRocketRound.root, notify.roundNum > 0)

        binding.titleTv.text = ResourceUtils.getText(R.string.game_rocket_headline_title, notify.roomId)
        binding.avatarIv.setImageUrl(notify.picUrl)

        binding.descTv.text = ResourceUtils.getText(R.string.game_rocket_headline_tip)

        binding.btnGo.setOnClickListener(RocketClickHandler(notify, 0))
        updateCountdown()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Recomputing from the timestamp means a view that is reattached shows the correct
        // remaining time.
        updateCountdown()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, a tick could still run after the view leaves the window.
        removeCallbacks(countdownRunnable)
    }

    fun updateCountdown() {
        val notify = notify ?: return

        // Seconds left of an 11-second countdown that starts at the notify timestamp
        val remainTime = max(0L, System.currentTimeMillis() - notify.timestamp)
        val countDownTime = 11000L - remainTime
        // Integer division truncates toward zero. For example, 3500 ms elapsed gives 7500 and 7,
        // and 11500 ms elapsed gives -500 and 0.
        val time = countDownTime / 1000L
        countdownSeconds = time

        refreshCountdownView()
        scheduleCountdown()
    }

    fun setKeepTime(time: Long) {}

    fun refreshCountdownView() {
        // The text is left untouched while detached, and onAttachedToWindow refreshes it later.
        if (!isAttachedToWindow) return
        if (countdownSeconds >= 0) {
            ViewVisibilityUtils.show(binding.tvCountdown)
            binding.tvCountdown.text = max(0L, countdownSeconds).toString()
        }else {
            ViewVisibilityUtils.gone(binding.tvCountdown)
        }
    }

    fun scheduleCountdown() {
        // At zero or below, no tick is scheduled, so a displayed 0 is hidden right after
        // refreshCountdownView shows it.
        if (countdownSeconds <= 0) {
            if (isAttachedToWindow) {
                ViewVisibilityUtils.gone(binding.tvCountdown)
            }
            return
        }
        removeCallbacks(countdownRunnable)
        postDelayed(countdownRunnable, 1000)
    }
}
