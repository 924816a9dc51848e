/*
 * Enumerates why a user is taken off a mic seat, each reason with an integer code.
 */
package com.lanlatix.weparty.room.data

/**
 * 上麦相关消息的一些枚举
 */
enum class MicKickReason(val value: Int) {
    /**
     * 目标用户不在房间
     */
    KICK_USER_NOT_IN_ROOM(0),
    /**
     * 房主踢下麦
     */
    KICK_BY_OWNER(1),
    /**
     * 麦位缩放
     */
    KICK_BY_MIC_SEAT_SCALE(2);

    companion object
}
