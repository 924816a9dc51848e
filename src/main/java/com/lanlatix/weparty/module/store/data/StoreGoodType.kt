package com.lanlatix.weparty.module.store.data

enum class StoreGoodType(val type: Int) {
    THEME(0), // 主题
    FRAME(1), // 头像框
    CAR(2), // 座驾
    /**
     * Value 3 is unused; codes map to server values, so they must stay fixed.
     */
    RING(4), // 礼物- 戒指
    COINS(5), // 金币

    APP_SKIN(11), // 应用皮肤
    HALL_OF_FAME_TAG(12), // 名人堂标签
    FAMILY_TAIL_TAG(13), // 家族头衔大尾巴
    FAMILY_FRAME(14), // 家族头像框
    MOMENT_BACKGROUND(15), // 家园背景
    CHAT_BUBBLE(16), // 聊天气泡
    ENTRY_EFFECTS(17), // 进出场特效
    INFORMATION_CARD(18), // 资料卡
    HOME_DYNAMIC(19),
    MIC_VOICEPRINT(20), // 麦位声纹
    /**
     * Catch-all code kept far above the real types so new types fit below it.
     */
    OTHER_GOODS(9999); // 其他

    companion object {
        /**
         * Linear scan; returns null for null or any code not listed here.
         */
        fun fromType(integer: Int?): StoreGoodType? {
            return values().find { it.type == integer }
        }
    }
}
