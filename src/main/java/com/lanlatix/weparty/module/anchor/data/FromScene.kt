package com.lanlatix.weparty.module.anchor.data

/**
 * 类描述：从哪些场景进入私信页面: 0=房间内 1=聊天匹配 2=语音匹配 3=普通私信 4=打招呼
 *
 */
enum class FromScene(val scene: Int) {
    IN_ROOM(0),
    CHAT_MATCH(1),
    VOICE_MATCH(2),
    COMMON_IM(3),
    QUICK_SAY_HI(4),
    STARTUP(5), //启动的时候进入的
    CHARGE(6), // 充值入口进入聊天页面
    HIGH_POTENTIAL_CHAT(7),// 高意向grid里面的聊天
    ACTIVITY_IM_NOTIFY_FANS(8), // 通知粉丝id进入的聊天页面
    INITIATIVE_FOLLOW(9), // 主动关注后，进入聊天
    RECOMMEND_FOLLOW(10), // 推荐关注 开场消息
    INITIATIVE_ROOM_TEXT(11), //房间内公屏消息点击进入聊天
    /**
     * The scene values have gaps (12 to 14, 16 to 18 and others), so look them up by value, never
     * by ordinal.
     */
    MERCHANT_LIST(15),    // 商户主播列表
    LIMIT_TIME(19),   // 限时
    FAMILY_GROUP_CHAT(38),//家族群聊: 群聊
    ;

    //在私聊房间聊天过来的，不显示在房间内的 follow toast
    fun canNotShowInRoom(): Boolean {
        return this == COMMON_IM
    }

    /**
     * Like canNotShowInRoom, this is true only for COMMON_IM.
     */
    fun isNotShowmicOnMembersSelector(): Boolean {
        return this == COMMON_IM
    }

    //仅在房间内向特定的用户发送消息  麦位变化
    fun needHandleMicSeats(): Boolean {
        // Only IN_ROOM reacts to mic seat changes.
        return this == IN_ROOM
    }
    companion object {
        /**
         * A null or unknown scene falls back to IN_ROOM. For example, fromValue(12) and
         * fromValue(null) both give IN_ROOM.
         */
        fun fromValue(scene: Int?): FromScene {
            val findItem = values().find {
                scene != null && it.scene == scene
            }
            return findItem ?: IN_ROOM
        }
    }
}
