/*
 * Identifies the scene a message or follow came from, using integer codes.
 */
package com.lanlatix.weparty.anchor.data

/**
 * The codes are not contiguous (0 through 11, then 15 and 19), so a position in values() is not
 * the scene code. Any conversion from a raw code must compare the scene field.
 */
enum class FromScene(val scene: Int) {
    /**
     * 房间内搭话
     */
    IN_ROOM(0),
    /**
     * 语聊匹配cp
     */
    CHAT_MATCH(1),
    /**
     * 语音匹配cp
     */
    VOICE_MATCH(2),

    /**
     * 普通IM搭话
     */
    COMMON_IM(3),

    /**
     * 随机打招呼搭话
     */
    QUICK_SAY_HI(4),

    /**
     * APP刚起来时，收到消息追加一些礼予等元素
     */
    STARTUP(5),
    /**
     * 充值成功时收到的消息
     */
    CHARGE(6),
    /**
     * 高潜用户粉丝团消息
     */
    HIGH_POTENTIAL_CHAT(7),
    /**
     * 公告通知粉丝团消息
     */
    ACTIVITY_IM_NOTIFY_FANS(8),
    /**
     * 主动关注(搜索等)
     */
    INITIATIVE_FOLLOW(9),
    /**
     * 推荐关注(匹配等)
     */
    RECOMMEND_FOLLOW(10),
    /**
     * 主动发言在房间的消息
     */
    INITIATIVE_ROOM_TEXT(11),
    /**
     * 商人等级返回的文案
     */
    MERCHANT_LIST(15),
    /**
     * 限时字节周期返回的福袋消息文案
     */
    LIMIT_TIME(19),
}
