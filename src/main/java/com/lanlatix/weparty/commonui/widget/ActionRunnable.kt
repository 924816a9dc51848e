/*
 * Runs a deferred action chosen by mode on a target and an extra whose types depend on that mode:
 * an auto-scroll view and its animator, an SVGA view and its controller, or, for any other mode, a
 * floating-window manager and the activity holding its views. The as casts throw
 * ClassCastException when the pair does not match the mode.
 */
package com.lanlatix.weparty.commonui.widget

import android.animation.ValueAnimator
import android.app.Activity
import androidx.lifecycle.Lifecycle
import applog.Logger
import com.opensource.svgaplayer.WenextSvgaView
import com.opensource.svgaplayer.control.SvgaDraweeController2
import floatwindow.ApplicationModeWindowManager

class ActionRunnable(val mode: Int, val target: Any, val extra: Any) : Runnable {
    companion object {
        const val StartAnimator = 0x00
        const val SetSvgaController = 0x01
    }

    override fun run() {
        when (mode) {
            StartAnimator -> {
                val scrollView = target as AutoScrollHorizontalScrollView
                val animator = extra as ValueAnimator
                // Checked again at run time because this runs after a delay, and the view may have
                // stopped animating or been detached since it was posted.
                if (scrollView.animationStarted && scrollView.isAttachedToWindow) {
                    animator.start()
                }
            }

            SetSvgaController -> {
                val svgaView = target as WenextSvgaView
                val controller = extra as SvgaDraweeController2
                svgaView.postController(controller)
            }

            // Any other mode pauses the floating-view window manager
            else -> {
                val windowManager = target as ApplicationModeWindowManager
                val activity = extra as Activity
                windowManager.resumed = false
                windowManager.views.forEach { view ->
                    if (view.layoutParams.token != null) {
                        try {
                            activity.windowManager.removeViewImmediate(view)
                            view.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                        } catch (e: Exception) {
                            Logger.error("tag_float_view", "onPause, removeViewImmediate $view fail", e)
                        }
                        // Cleared even if removal threw, so a later pass treats the view as
                        // removed.
                        view.layoutParams.token = null
                    } else {
                        Logger.info(
                            "tag_float_view",
                            "ApplicationModeWindowManager, onPause, already removeView: $view, activity.windowManager: ${activity.windowManager}",
                            null
                        )
                    }
                    Logger.info(
                        "tag_float_view",
                        "ApplicationModeWindowManager, onPause, removeViewImmediate: $view, activity.windowManager: ${activity.windowManager}",
                        null
                    )
                }
            }
        }
    }
}
