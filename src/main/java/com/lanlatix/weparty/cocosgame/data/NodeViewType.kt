/*
 * Names on-screen button and area nodes by a string type, with UNKNOWN as the fallback.
 */
package com.lanlatix.weparty.cocosgame.data

enum class NodeViewType(val type: String) {

    UNKNOWN("unknown"),

    // 表情按钮
    EMOTION_BTN("emotion_btn"),
    // 消息按钮
    MESSAGE_BTN("message_btn"),
    // 排行榜按钮
    RANK_BTN("rank_btn"),
    // 设置按钮
    SETTING_BTN("setting_btn"),
    // 底部按钮区域
    BOTTOM_BTNS_AREA("bottom_btns_area"),
    // 顶部信息区域
    TOP_BAR_AREA("top_bar_area"),
    // 底部信息区域
    BOTTOM_BAR_AREA("bottom_bar_area");

    companion object {
        /**
         * Searches the entries in order; an unmatched string, such as "foo", gives UNKNOWN instead
         * of throwing.
         */
        fun fromViewType(type: String): NodeViewType = entries.find { it.type == type } ?: UNKNOWN
    }

}
