/*
 * A frame state that renders an incoming room invite bell.
 */
package com.lanlatix.weparty.room.invite.manager

import com.lanlatix.frame.frame.FrameState
import room.notify.RoomInviteBellData

internal interface InviteBellView : FrameState {
    fun showBell(data: RoomInviteBellData)
}
