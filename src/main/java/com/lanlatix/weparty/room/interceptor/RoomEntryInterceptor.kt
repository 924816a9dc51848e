package com.lanlatix.weparty.room.interceptor

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppManager
import app.rocket.panel.RocketPanel
import app.route.RouterRequest
import app.switches.ActivityUtils

class RoomEntryInterceptor(
    @JvmField val next: RocketPanel.RocketPanelCallback,
    @JvmField val finishIfNotLogin: Boolean,
    @JvmField val activity: FragmentActivity, // 当前 Activity 实例，用于检查其有效性
    @JvmField val finishIfUnavailable: Boolean, // 是否在 Activity 无效时结束它
    @JvmField val request: RouterRequest
) : RocketPanel.RocketPanelCallback {
    /**
     * Each finish check runs on its own, so with both flags set an invalid activity gets finish()
     * twice before the request is forwarded.
     */
    override fun bindView(innerRequest: RouterRequest) {
        if (finishIfNotLogin && !ActivityUtils.isActivityValid(activity)) {
            activity.finish()
        }
        if (finishIfUnavailable && !ActivityUtils.isActivityValid(activity)) {
            activity.finish()
        }
        // The context is swapped for the top activity only when the activity is no longer valid; otherwise
        // the request keeps whatever context it already had.
        if (!ActivityUtils.isActivityValid(activity)) {
            request.context = AppManager.getTopActivity()
        }
        // The captured request is forwarded, not the one passed in
        next.bindView(request)
    }

    /**
     * Release runs the same finish checks before delegating, so cleanup downstream still happens.
     */
    override fun release() {
        if (finishIfNotLogin && !ActivityUtils.isActivityValid(activity)) {
            activity.finish()
        }
        if (finishIfUnavailable && !ActivityUtils.isActivityValid(activity)) {
            activity.finish()
        }
        next.release()
    }

    override fun getContent(): RouterRequest {
        return next.getContent()
    }
}
