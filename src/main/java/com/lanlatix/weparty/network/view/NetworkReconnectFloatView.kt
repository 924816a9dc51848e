/*
 * Shows the reconnect UI in a floating window, a full-width 36 dp strip at the top-left of the
 * screen. Visibility is decided on creation and again on every activity change. The strip is
 * hidden when the current activity is the class the router maps to "/login", or when no current
 * activity is known.
 */
package com.lanlatix.weparty.network.view

import android.app.Activity
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.binding11.RootItemBinding
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtil
import app.bonus.typed.TypedItem

/**
 * desc   :重连的浮窗UI
 *
 */
class NetworkReconnectFloatView(root: TypedItem) : BaseFloatView(root) {

    private val layoutParamWidth: Int
        get() = ScreenUtil.getScreenWidth()
    private val layoutParamHeight: Int
        get() = ScreenUtil.dpToPx(36f)

    private val isShow: Boolean
        get() {
            // A missing window manager or current activity hides the view.
            val activity = windowManager?.currentActivity?.get() ?: return false
            return !hiddenActivityNames.contains(activity.javaClass.name)
        }

    companion object {
        /**
         * Built once when the class loads; if the router cannot resolve "/login", the set stays
         * empty and this check never hides the view.
         */
        private val hiddenActivityNames = HashSet<String>().apply {
            Router.findClass("/login")?.let {
                add(it.name)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        val viewBinding = RootItemBinding.inflate(LayoutInflater.from(context))
        viewBinding.root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        setContentView(viewBinding.root)

        setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }

    override fun getWindowLayoutParams(): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.width = layoutParamWidth
        layoutParams.height = layoutParamHeight
        layoutParams.format = PixelFormat.TRANSLUCENT
        // Not focusable and not touch-modal, so key input and touches outside the strip keep going
        // to the app windows behind it.
        layoutParams.flags =
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        layoutParams.gravity =
            Gravity.START or Gravity.TOP
        layoutParams.x = 0
        layoutParams.y = 0
        return layoutParams
    }

    override fun onActivityChanged(activity: Activity) {
        super.onActivityChanged(activity)
        setVisibility(if (isShow) View.VISIBLE else View.GONE)
    }
}
