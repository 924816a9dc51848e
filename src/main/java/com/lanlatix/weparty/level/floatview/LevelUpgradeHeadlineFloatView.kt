/*
 * Shows a level-up notice as a full-width overlay window near the top of the screen that slides
 * in, holds, slides out and then dismisses itself. onCreate starts a 300 ms slide to x 0, and its
 * end action DelayedSlideOutRunnable runs a 5000 ms animation that changes no property, which acts
 * as a pause. SlideOutRunnable then slides for 300 ms to the opposite side, and DismissRunnable
 * calls dismiss. Taps go to HeadlineClickListener, and moving to a hidden activity hides and
 * dismisses the view early.
 */
package com.lanlatix.weparty.level.floatview

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import app.common.base.lazyNone

class LevelUpgradeHeadlineFloatView(val data: LevelUpgradeFloatData) : BaseFloatView(data) {
    private val levelUpgradeHeadlineView by lazyNone {
        LevelUpgradeHeadlineView(context, null)
    }

    private val screenWidth by lazyNone(ScreenUtil::getScreenWidth)

    private val layoutParamWidth: Int
        get() {
            return ScreenUtil.getScreenWidth()
        }

    private val layoutParamHeight: Int
        get() {
            return ScreenUtil.dpToPx(98f)
        }

    // Shown only while the current activity is not one of the hidden ones
    private val show: Boolean
        get() {
            // With no current activity the headline counts as hidden.
            val activity = windowManager?.currentActivity?.get() ?: return false
            return !hiddenActivities.contains(activity.javaClass.name)
        }

    override fun onCreate() {
        super.onCreate()
        // Starts fully off screen on the reading side: with a 1080 px screen, LTR starts at 1080
        // and exits to -1080, while RTL starts at -1080 and exits to 1080.
        val startX = if (ScreenUtil.isRtlLanguage()) -screenWidth.toFloat() else screenWidth.toFloat()
        setContentView(levelUpgradeHeadlineView)
        translationX = startX
        // Visibility is decided once here; later activity switches are handled in
        // onActivityChanged.
        visibility = if (show) View.VISIBLE else View.GONE
        levelUpgradeHeadlineView.bindNotify(data.notify)
        levelUpgradeHeadlineView.setOnClickListener(HeadlineClickListener(this))
        animate().translationX(0f).setDuration(300L)
            .withEndAction(DelayedSlideOutRunnable(this, startX)).start()
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val windowParams = WindowManager.LayoutParams()
        windowParams.width = layoutParamWidth
        windowParams.height = layoutParamHeight
        windowParams.format = PixelFormat.TRANSLUCENT
        // Not focusable, so input focus stays with the activity; not touch modal, so touches
        // outside this 98 dp strip reach the windows behind.
        windowParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        windowParams.gravity = Gravity.TOP or Gravity.START
        windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION
        windowParams.x = 0
        // Places the strip 32 dp below the top edge.
        windowParams.y = ScreenUtil.dpToPx(32f)
        return windowParams
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling skips the pending withEndAction, so no later slide or dismiss step runs after
        // destroy.
        animate().cancel()
    }

    override fun onActivityChanged(activity: Activity) {
        super.onActivityChanged(activity)
        if (show) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
            // Cancel first so the queued slide and dismiss steps do not run after this dismiss.
            animate().cancel()
            dismiss("")
        }
    }

    companion object {
        // Activities over which the headline is not shown
        @JvmField
        val hiddenActivities: HashSet<String> = HashSet<String>().apply {
            // Holds the login class name only if the router resolves "/login"; otherwise the set
            // stays empty and the headline shows over every activity.
            Router.findClass("/login")?.let { add(it.name) }
        }
    }

}
