package com.lanlatix.weparty.room.invite.manager

/**
 * 显示被邀请铃铛
 */
internal val roomInvitedBellManager by lazy { RoomInvitedBellManager() }
