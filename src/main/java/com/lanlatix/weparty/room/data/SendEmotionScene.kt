package com.lanlatix.weparty.room.data

/**
 * 发送表情的场景
 */
enum class SendEmotionScene(val scene: Int) {
    /**
     * 麦位上
     */
    MIC(0),
    /**
     * 房间聊天区
     */
    ROOM_CHAT(1),
}
