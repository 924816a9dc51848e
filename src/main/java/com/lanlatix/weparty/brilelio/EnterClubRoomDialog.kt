/*
 * Shows a full-screen dialog that counts down three seconds, then routes to the room screen for
 * clubRoomId and dismisses itself. onCreate injects router arguments before initViews runs.
 * initViews resets the counter, draws the first tip, and schedules a repeating one-second tick
 * plus a single three-second navigation. Each tick rewrites the tip with the remaining seconds
 * highlighted and then reposts itself. onStop removes only the tick runnable.
 */
package com.lanlatix.weparty.brilelio

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.ext.isViewBindingValid
import com.lanlatix.frame.ext.setSpanSafely as safeSetSpan
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.lanlatix.weparty.brilelio.databinding.DialogEnterClubroomBinding
import com.lanlatix.weparty.module.room.data.EnterRoomInfo
import com.lanlatix.weparty.module.room.data.JoinRoomFrom
import java.util.Locale
import kotlin.math.max
import res.getCompatColor
import res.getCompatString

/**
 * Counts down and then enters the club room.
 */
class EnterClubRoomDialog :
        BaseDialogFragment(R.layout.dialog_enter_clubroom) {

    companion object {
        /**
         * Countdown length in seconds; the navigation delay in initViews is a separate 3000 ms
         * literal.
         */
        private const val ENTER_CLUB_DELAY = 3L
    }

    override fun getCanceledOnTouchOutside(): Boolean = false

    private val binding by viewBinding(DialogEnterClubroomBinding::bind)

    /**
     * Target room id, filled from arguments by EnterClubRoomDialog_IBinder; 0 makes
     * gotoGuardingRoom do nothing.
     */
    var clubRoomId: Long = 0

    /**
     * Number of ticks shown so far, advanced on each updateDelayTime call.
     */
    private var startDelayTime: Long = 0L
    /**
     * The tick redraws first, then schedules itself one second later, so it keeps running until
     * stopDelayTimer removes it.
     */
    private val delayTimerRunnable = Runnable {
        updateDelayTime()
        startDelayTimer()
    }

    private fun gotoGuardingRoom() {
        if (clubRoomId == 0L) return
        val activity = activity ?: return
        val request = Router.createRequest(activity, "/room")
        // Tags the entry as coming from the guard-treasure dialog.
        val info = EnterRoomInfo(clubRoomId, JoinRoomFrom.GUARD_TREASURE_DIALOG.from)
        request.intent.putExtra("extra_enter_room_info", info)
        request.route()
    }

    private fun startDelayTimer(): Unit = postToUiThreadDelayed(delayTimerRunnable, 1000)

    private fun stopDelayTimer() = removeFromUiThread(delayTimerRunnable)

    private fun updateDelayTime() {
        // Skips only the redraw; the runnable still reposts itself afterwards.
        if (!isViewBindingValid()) return
        // The post-increment reads the old count, so ticks 0, 1, 2 and 3 show 3, 2, 1 and 0; later
        // ticks clamp at 0.
        val totalTime = max(0, ENTER_CLUB_DELAY - startDelayTime++)
        // Locale.ENGLISH keeps ASCII digits; 3 becomes "03".
        val timeText = String.format(Locale.ENGLISH, "%02d", totalTime)
        val fullText = getCompatString(R.string.guard_treasure_join_room_tips, timeText)
        val spannableStr = SpannableStringBuilder(fullText)
        // Highlight the remaining seconds inside the tip text
        val startIndex = fullText.indexOf(timeText)
        // Leaves the text unhighlighted when the localized tip does not contain the number.
        if (startIndex >= 0) {
            spannableStr.safeSetSpan(
                    ForegroundColorSpan(getCompatColor(com.lanlatix.weparty.R.color.color_FFFFDB4A)),
                    startIndex,
                    startIndex + timeText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvTitle.text = spannableStr
    }

    override fun initViews() {
        super.initViews()
        startDelayTime = 0
        updateDelayTime()
        startDelayTimer()
        // Navigates once after 3000 ms, whatever the tick count shows.
        postToUiThreadDelayed({
            gotoGuardingRoom()
            dismiss()
        }, 3000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViews so that clubRoomId is set when navigation happens.
        Router.inject(this)
        setStyle(STYLE_NO_TITLE, com.lanlatix.frame.commonui.R.style.FullScreenDialogTheme)
    }

    override fun onStop() {
        super.onStop()
        stopDelayTimer()
    }

    override fun resetWindowAttributes(window: Window) {
        super.resetWindowAttributes(window)
        // Fills the screen with a transparent background and dims whatever lies behind to 70%.
        window.run {
            val attr = attributes
            attr.gravity = Gravity.BOTTOM
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT
            attr.height = ViewGroup.LayoutParams.MATCH_PARENT
            attr.dimAmount = 0.7f
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attr
        }
    }
}
