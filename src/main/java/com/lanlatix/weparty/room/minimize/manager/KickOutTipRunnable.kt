package com.lanlatix.weparty.room.minimize.manager

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.util.AppManager
import resource.ResourceUtils
import com.lanlatix.weparty.room.R

/**
 * 被踢出房间：悬浮窗可见时弹出提示，确认后退出房间
 */

internal class KickOutTipRunnable(private val manager: MinimizeRoomManager) : Runnable {
    override fun run() {
        // With no visible floating view no dialog shows, so no exit is triggered from this path.
        if (manager.minimizedView?.visibility == View.VISIBLE) {
            val topActiviy = AppManager.getTopActivity()
            // The dialog needs a FragmentManager; other top activities get no tip.
            if (topActiviy is FragmentActivity) {
                CommonDialog.createDialog(
                    message = ResourceUtils.getString(R.string.room_kick_out_tip),
                    onPositive = { manager.handleExitRoom(LeaveRoomReason.KICK_OUT) },
                    // As RoomActivity's kick tip: no cancel button, back or outside tap, so the
                    // only way out of the tip is the confirm that leaves the room.
                    showDefaultCancel = false,
                    cancelable = false,
                    canceledOnTouchOutside = false,
                    themeColor = CommonThemeColor.WHITE.value
                ).show(topActiviy.supportFragmentManager, "KickedOutTipDialog")
            }
        }
    }
}
