/*
 * Single-method contract for triggering the room on-mic check, implemented by CoupleOnMicManager.
 */
package com.lanlatix.weparty.room.couple.manager

/**
 * 房间上麦检查接口
 */
interface CoupleMicCheckable {
    fun startCheck()
}
