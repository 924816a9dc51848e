/*
 * Describes the invite bell popup: whether it is showing, its current headline data, how to
 * dismiss it, and posting an action on the main thread.
 */
package com.lanlatix.weparty.room.invite.manager

import androidx.annotation.MainThread
import room.notify.InviteBellHeadlineData

internal interface BellController {
    /**
     * 是否展示了邀请铃铛弹窗
     */
    val isBellShowing: Boolean

    /**
     * 当前邀请铃铛弹窗的信息
     */
    val bellState: InviteBellHeadlineData?

    /**
     * 取消显示铃铛弹窗
     */
    fun dismissBell()

    /**
     * 开启显示可操作按钮的邀请铃铛弹窗
     */
    @MainThread
    fun postBellAction(action: () -> Unit)
}
