package com.lanlatix.weparty.module.room.data

/**
 * 下麦原因类型
 * @param value 原因类型 0:用户不在房间内 1:被房主踢下麦 2:麦位缩放下麦
 */
enum class MicKickReason(val value: Int) {
    /**
     * The value codes are compared as integers, so the order does not matter but the numbers do.
     */
    KICK_USER_NOT_IN_ROOM(0),
    KICK_BY_OWNER(1),
    KICK_BY_MIC_SEAT_SCALE(2);

    companion object {}
}
