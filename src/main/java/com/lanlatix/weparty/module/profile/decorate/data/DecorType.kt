package com.lanlatix.weparty.module.profile.decorate.data

/**
 * Decoration and privilege types keyed by a server Int; entries are not in value order, so lookups
 * must go by value, not ordinal.
 */
enum class DecorType(val value: Int) {
    /**
     * Negative values, EMPTY and FRUIT_PARTY, sit outside the positive codes the other entries
     * use.
     */
    EMPTY(-1),

    /**
     * 头像框
     */
    AVATAR_FRAME(0),

    HIGH_POTENTIAL_VIBRATION_PROMPT(6),

    /**
     * 房间礼物升等加速卡
     */
    USER_ROOM_GIFT_LEVEL_UP_SPEEDUP(7),

    /**
     * 用户配置WhatsApp号码
     */
    USER_WHATSAPP_NUMBER(8),

    /**
     * 隐身特权
     */
    USER_INVISIBLE_JOIN(13),

    IM_LEVEL_LIMIT(27),

    /**
     * 设置家族群消息互动权
     */
    USER_CONFIG_FAMILY_GROUP_CHAT(45),

    /**
     * 可上传照片墙封面权益
     */
    USER_UPLOAD_COVER(62),

    /**
     * 动态背景权益
     */
    MOMENT_BG(64),

    /**
     * 聊天气泡皮肤权益
     */
    CHAT_BUBBLE(65),

    /**
     * 入场特效
     */
    ENTRY_EFFECTS(66),

    /**
     * 资料卡
     */
    INFORMATION_CARD(67),

    HOME_DYNAMIC(68),

    MIC_VOICEPRINT(69),

    /**
     * 贪婪Pro
     */
    GREEDY_PRO(39),

    /**
     * 幸运Pro
     */
    LUCKY_PRO(46),

    /**
     * 奖池
     */
    JACKPOT(22),

    GREEDY_BOX(48),

    /**
     * 俄罗斯转盘
     */
    RUSSIAN_ROULETTE(49),

    /**
     * 德州牛仔
     */
    TEXAS_COWBOY(50),

    /**
     * 火箭粉碎
     */
    ROCKET_CRUSH(51),

    UEFA(101),

    DRAGON_TIGER_FIGHT(102),

    TEEN_PATTI(37),

    LUCKY_FRUIT_GAME(21),

    /**
     * 捕鱼机
     */
    FISHING_GAME(35),

    PYRAMID_SLOTS(40),

    JACKPOT_SLOT(47),

    MINI_SLOT(91),

    GAME_ENABLE_PERSONAL_FRUIT_LOTTERY(95),

    /**
     * The semicolon ends the entry list so the companion object can follow.
     */
    FRUIT_PARTY(-2);

    companion object {
        /**
         * The type with the given server value; null for a value no entry has.
         */
        fun getType(value: Int): DecorType? = entries.firstOrNull { it.value == value }
    }
}
