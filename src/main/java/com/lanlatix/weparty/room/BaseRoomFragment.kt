/*
 * Base for room screens bound to a RoomType and a layout; subclasses handle new intents and answer
 * close and minimize requests through a Boolean callback.
 */
package com.lanlatix.weparty.room

import android.content.Intent
import androidx.annotation.LayoutRes
import com.lanlatix.frame.commonui.BaseFragment
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import app.room.leave.LeaveRoomListener

abstract class BaseRoomFragment(val roomType: RoomType, @LayoutRes layoutRes: Int): BaseFragment(layoutRes) {

    abstract fun handleNewIntent(intent: Intent?)

    abstract fun onRoomClose(callback: (Boolean) -> Unit)

    abstract fun onRoomMinimize(callback: (Boolean) -> Unit)

    /**
     * Passes the reason to the host activity only when it implements LeaveRoomListener; otherwise
     * nothing is reported.
     */
    fun exitRoom(reason: LeaveRoomReason, succeeded: Boolean = true) {
        if (succeeded) {
            (activity as? LeaveRoomListener)?.onLeaveRoomSucceeded(reason)
        } else {
            (activity as? LeaveRoomListener)?.onLeaveRoomFailed(reason)
        }
    }
}
