/*
 * Builds a float view from a couple online notification's room id and user info, attaches a
 * SelfRemovedCallback, and adds the view through the window manager proxy.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.weparty.couple.view.CoupleOnlineFloatView
import com.lanlatix.weparty.couple.view.CoupleOnlineNotifyItem
import com.lanlatix.weparty.module.couple.data.CoupleOnlineNotify

/**
 * 展示对方上线的悬浮气泡
 */
internal fun showOnlineNoticeFloatView(manager: CoupleManager, notify: CoupleOnlineNotify) {
    val floatViewFactory by manager.floatViewHolder
    val userInfo = notify.coupleUserInfo
    val roomId = notify.roomId
    with(floatViewFactory) {
        val floatView = (createFloatView(CoupleOnlineNotifyItem(roomId, userInfo)) as? CoupleOnlineFloatView)?.apply {
            setOnSelfRemovedCallback(SelfRemovedCallback(manager))
        }
        // Anything the factory returns that is not a CoupleOnlineFloatView, including null, is
        // dropped without a callback or display.
        if (floatView is CoupleOnlineFloatView) {
            WindowManagerProxy.getModeWindowManager().addView(floatView)
        }
    }
}
