/*
 * Shows a team-colored "+score" badge that pops in, slides down and fades out, then tells a
 * listener which team's score changed. The effect framework drives it through play, pause and
 * stop. play starts a chain of view animations and one delayed UI-thread callback. pause and stop
 * cancel both of them.
 */
package com.lanlatix.weparty.pk.effect

import app.common.base.lazyNone
import pk.garnobex.PKScoreEffectProvider
import app.effect.dynamic.DynamicEffect
import app.callback2.PlayerListener
import com.lanlatix.weparty.module.pk.data.PKTeam
import app.pk.callback.PkTeamListener
import resource.ResourceUtils
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import androidx.annotation.MainThread
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.pk.R

@Keep
class AddPKScoreEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * The text view is kept at alpha 0 from construction on, so it stays invisible until play
     * animates it in.
     */
    private val scoreView by lazyNone { AppCompatTextView(context) }

    init {
        addView(scoreView, ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(16f))
        scoreView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        scoreView.setTextColor(ResourceUtils.getColor(com.lanlatix.weparty.R.color.white))
        scoreView.paint.isFakeBoldText = true
        scoreView.setPadding(ScreenUtil.dpToPx(5f), 0, ScreenUtil.dpToPx(5f), 0)
        scoreView.alpha = 0f
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    var addScoreListener: PkTeamListener? = null

    /**
     * Holds the most recently posted team-update callback so that pause and stop can remove it
     * before it runs.
     */
    private var notifyScoreViewLeaveRunnable: Runnable? = null

    override fun isVisibility(): Boolean {
        return this.visibility == View.VISIBLE
    }

    /**
     * Cancelling the animator skips its withEndAction, so neither the second stage nor onComplete
     * runs after a pause.
     */
    override fun pause() {
        scoreView.animate().cancel()
        notifyScoreViewLeaveRunnable?.let { removeFromUiThread(it) }
    }

    @MainThread
    fun pauseWithStopPlaying() {

    }

    override fun play(effect: DynamicEffect<out EffectView2>?, listener: PlayerListener?) {
        // Any effect that is not a PKScoreEffectProvider is reported through onError with code
        // 100, and nothing is shown.
        val addScoreEffect = effect as? PKScoreEffectProvider
        if (addScoreEffect == null) {
            listener?.onError(100)
            return
        }
        scoreView.visibility = View.VISIBLE
        scoreView.text = "+${addScoreEffect.score}"
        // Resets the scale, alpha and offset left over from an earlier play, so each run starts
        // from the same state.
        scoreView.alpha = 0f
        scoreView.scaleX = 0.8f
        scoreView.scaleY = 0.8f
        scoreView.translationY = 0f
        val params = scoreView.layoutParams as LayoutParams
        // Blue is pinned to the top end and Red to the top start. Any other team keeps the gravity
        // and background from the previous run.
        when (addScoreEffect.team) {
            PKTeam.Blue -> {
                params.gravity = Gravity.END or Gravity.TOP
                scoreView.setBackgroundResource(R.drawable.pk_add_score_blue_bg)
            }
            PKTeam.Red -> {
                params.gravity = Gravity.START or Gravity.TOP
                scoreView.setBackgroundResource(R.drawable.pk_add_score_red_bg)
            }

            else -> {}
        }
        // Assigning the params again makes the new gravity take effect.
        scoreView.layoutParams = params

        val process1 = {
            val notifyScoreViewLeaveRunnable = Runnable {
                addScoreListener?.onTeamUpdated(addScoreEffect.team)
            }.also { this.notifyScoreViewLeaveRunnable = it }
            postToUiThreadDelayed(notifyScoreViewLeaveRunnable, 500L)
        }
        val process2 = {
            scoreView.animate().translationY(36f)
                .alpha(0f)
                .setDuration(200)
                .setStartDelay(200)
                .withEndAction { listener?.onComplete() }
        }
        // Timeline: the pop-in runs from 0 to 200 ms. The fade then waits 200 ms and runs from 400
        // to 600 ms, where onComplete fires. The team update is posted 500 ms after the pop-in
        // ends, so it runs at 700 ms, after onComplete.
        scoreView.animate().scaleX(1f).scaleY(1f).alpha(1f)
            .setDuration(200)
            .withEndAction { process1.invoke();process2.invoke() }.start()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        // no op
    }

    override fun setVisibility(visible: Boolean) {
        this.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Unlike pause, stop also hides the text view, so a stopped effect leaves nothing on screen.
     */
    override fun stop() {
        scoreView.visibility = View.GONE
        scoreView.animate().cancel()
        notifyScoreViewLeaveRunnable?.let { removeFromUiThread(it) }
    }
}
