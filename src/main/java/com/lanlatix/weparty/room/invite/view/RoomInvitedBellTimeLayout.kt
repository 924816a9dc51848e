/*
 * Shows a bell animation above an mm:ss countdown in a centered vertical column. resetTime runs
 * the countdown. SvgaCallbackProxy reacts to each animation repeat by reloading the bell asset two
 * seconds later through a weakly held reference. Detaching from the window calls releaseResources,
 * which stops the animation, removes the pending reload task and cancels the countdown.
 */
package com.lanlatix.weparty.room.invite.view

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.LinearLayoutCompat
import com.lanlatix.frame.util.postToUiThreadDelayed
import com.lanlatix.frame.util.removeFromUiThread
import com.opensource.svgaplayer.SVGACallback
import com.lanlatix.weparty.room.databinding.LayoutNewRoomInviteTimeBinding as RoomInvitedBellTimeBinding
import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import app.ui.visibility.ViewVisibilityUtils

class RoomInvitedBellTimeLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs) {
    val binding: RoomInvitedBellTimeBinding
    var countdownTimer: CountDownTimer? = null
    val svgaCallback: SvgaCallbackProxy

    init {
        binding = RoomInvitedBellTimeBinding.inflate(ViewVisibilityUtils.inflater(this), this)
        // The weak reference lets a reload task still queued on the UI thread skip a layout that
        // has been collected.
        svgaCallback = SvgaCallbackProxy(WeakReference(this))
        gravity = Gravity.CENTER
        orientation = VERTICAL
        binding.svgaBell.setCallback(svgaCallback)
    }

    fun releaseResources() {
        binding.svgaBell.stopAnimation()
        // This is the same refreshTask instance that onRepeat posts, so the removal targets the
        // queued reload.
        removeFromUiThread(svgaCallback.refreshTask)
        countdownTimer?.cancel()
    }

    /**
     * Counts down from duration (ms) in the time text, one tick a second, and hides the text when it
     * reaches zero; a running countdown is replaced.
     */
    fun resetTime(duration: Long) {
        countdownTimer?.cancel()
        ViewVisibilityUtils.show(binding.tvTime)
        // The first tick arrives right away with about the full duration, so the text updates
        // without waiting a second.
        countdownTimer = object : CountDownTimer(duration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 61,500 ms left gives 62 s, shown as "01:02".
                // Locale.US keeps the digits Western.
                val seconds = (millisUntilFinished + 999L) / 1000L
                binding.tvTime.text = String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
            }

            // Clears and hides the text; a later resetTime shows it again.
            override fun onFinish() {
                binding.tvTime.text = ""
                ViewVisibilityUtils.hide(binding.tvTime)
            }
        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseResources()
    }

    class SvgaCallbackProxy(
        host: WeakReference<RoomInvitedBellTimeLayout>
    ) : SVGACallback {
        // Callbacks other than onRepeat go to a proxy that does nothing
        val delegate = Proxy.newProxyInstance(
            SVGACallback::class.java.classLoader,
            arrayOf(SVGACallback::class.java),
            NoOpInvocationHandler
        ) as SVGACallback

        val refreshTask = BellIconRefresher(host)

        override fun onFinished() { delegate.onFinished() }
        override fun onPause() = delegate.onPause()
        override fun onStart() = delegate.onStart()
        override fun onRepeat() {
            // Each repeat schedules a reload of the bell asset two seconds later.
            postToUiThreadDelayed(refreshTask, 2000L)
        }
        override fun onStep(frame: Int, percentage: Double) = delegate.onStep(frame, percentage)

        /**
         * Answers every call with Unit; the forwarded SVGACallback methods return nothing, so the
         * value is ignored.
         */
        object NoOpInvocationHandler : InvocationHandler {
            override fun invoke(proxy: Any?, method: Method?, args: Array<out Any?>?): Any {
                return Unit
            }
        }

        // Reloads the bell animation on the host, if it is still alive
        class BellIconRefresher(
            val host: WeakReference<RoomInvitedBellTimeLayout>
        ): Runnable {
            override fun run() {
                host.get()?.binding?.svgaBell?.setAsset("room_invited_bell_icon.svga")
            }
        }
    }
}
