package com.lanlatix.weparty.room.sdk.data

// 房间推送
enum class RoomPush(val uri: String) {
    // 加入房间
    MEMBER_JOIN_ROOM("MEMBER_JOIN_ROOM"),

    // 退出房间
    MEMBER_LEAVE_ROOM("MEMBER_LEAVE_ROOM"),

    // 麦位状态变更
    MIC_SEAT_CHANGED("MIC_SEAT_CHANGED")
}
