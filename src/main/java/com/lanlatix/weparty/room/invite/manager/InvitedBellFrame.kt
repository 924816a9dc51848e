/*
 * A listener registry of invite bell views that can also bind room listeners.
 */
package com.lanlatix.weparty.room.invite.manager

import com.lanlatix.frame.frame.FrameListenerRegistry

internal interface InvitedBellFrame : FrameListenerRegistry<InviteBellView> {
    /**
     * 绑定房间监听
     */
    fun bindRoomListener()
}
