/*
 * Counts down ten seconds in one-second ticks, writing the remaining seconds into the float view's
 * go button. When time runs out, it slides the view off by one screen width, and HideFloatViewTask
 * dismisses it once the animation ends.
 */
package app.follow.adapter

import android.os.CountDownTimer
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.follow.R
import com.lanlatix.weparty.follow.view.SpecialFollowOnlineFloatView
import java.util.concurrent.TimeUnit
import resource.string as getResString

class FollowCountdownTimer(
    private val floatView: SpecialFollowOnlineFloatView
) : CountDownTimer(TimeUnit.SECONDS.toMillis(10), TimeUnit.SECONDS.toMillis(1)) {
    override fun onTick(millisUntilFinished: Long) {
        // toSeconds truncates, so 9,999 ms left shows 9, and coerceAtLeast keeps a negative
        // remainder from showing below 0.
        floatView.binding.btnGo.text = getResString(
            R.string.follow_special_follow_online_notify_go_with_countdown,
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished).coerceAtLeast(0L).toString()
        )
    }

    override fun onFinish() {
        floatView.run {
            // Slide the view out by one screen width, then dismiss it
            val distance = ScreenUtil.getScreenWidth()
            val translationX: Float = if (ScreenUtil.isRtlLanguage()) {
                -distance.toFloat()
            } else {
                distance.toFloat()
            }
            // The value is negated here, so with a 1080 px screen, left-to-right layouts animate
            // to -1080 (off to the left) and RTL layouts animate to +1080.
            animate()
                .translationX(-translationX)
                .setDuration(300)
                .withEndAction(HideFloatViewTask(this@run))
                .start()
        }
    }
}
