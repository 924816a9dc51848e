package com.lanlatix.weparty.message.dot

import result.RoomJoinResult
import lifecycle.AppLifecycleListener
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.weparty.message.MessageManager

/**
 * 统计当前所有消息小红点
 */
internal suspend fun countMessageDots() {
    // Each source is added only on Success, so a failed source counts as zero rather than failing
    // the whole total.
    val commonMessageDotCount = MessageManager.getCommonMessageDotCount(true)
    val messageSessionDotCount = MessageManager.getMessageSessionDotCount()
    val accostMessageDotCount = AppLifecycleListener.getAccostMessageDotCount()
    var totalDot = 0
    if (commonMessageDotCount is RoomJoinResult.Success) {
        totalDot += commonMessageDotCount.t
    }
    if (messageSessionDotCount is RoomJoinResult.Success) {
        totalDot += messageSessionDotCount.t
    }
    if (accostMessageDotCount is RoomJoinResult.Success) {
        totalDot += accostMessageDotCount.t
    }
    // The sum is pushed onto the root dot, whose children are the session, family, common and
    // activity dots.
    messageDot.count(DotCount(totalDot))
}
