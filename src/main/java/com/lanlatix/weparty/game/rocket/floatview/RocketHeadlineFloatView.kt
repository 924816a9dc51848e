package com.lanlatix.weparty.game.rocket.floatview

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.util.ScreenUtil
import com.lanlatix.weparty.module.game.rocket.view.RocketHeadlineView
import app.common.base.lazyNone

/**
 * The rocket upgrade headline at the top of the screen: it shows the notify's headline view for
 * the view's 11-second countdown, then dismisses itself and tells the owner it went away.
 */
class RocketHeadlineFloatView(val info: RocketHeadlineInfo) : BaseFloatView(info) {

    private val headlineView by lazyNone { RocketHeadlineView(context, null) }

    private var onSelfRemovedCallback: (() -> Unit)? = null

    private val dismissTask = Runnable { dismiss("timeout") }

    fun setOnSelfRemovedCallback(callback: () -> Unit) {
        onSelfRemovedCallback = callback
    }

    override fun onCreate() {
        super.onCreate()
        setContentView(headlineView)
        headlineView.bind(info.notify)
        val shown = System.currentTimeMillis() - info.notify.timestamp
        postDelayed(dismissTask, (SHOW_TIME - shown).coerceAtLeast(0L))
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val windowParams = WindowManager.LayoutParams()
        windowParams.width = ScreenUtil.getScreenWidth()
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.format = PixelFormat.TRANSLUCENT
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        windowParams.gravity = Gravity.TOP or Gravity.START
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        windowParams.y = ScreenUtil.dpToPx(32f)
        return windowParams
    }

    override fun onDestroy() {
        super.onDestroy()
        removeCallbacks(dismissTask)
        onSelfRemovedCallback?.invoke()
    }

    companion object {
        /** As long as the headline view's countdown. */
        private const val SHOW_TIME = 11_000L
    }
}
