/*
 * Message button actions keyed by the codes 0 to 2, resolved from a raw code by fromAction.
 */
package com.lanlatix.weparty.anchor.data

/**
 * 主播消息按钮的Action
 */
enum class AnchorMsgBtnAction(val action: Int) {
    /**
     * 没有点击
     */
    NO(0),

    /**
     * 弹出Http请求接口(这个是接口请求，不是弹窗哦)
     */
    HttpPost(1),

    /**
     * deeplink跳转
     */
    Deeplink(2),
    ;

    companion object {
        /**
         * 根据消息消息按钮的Action
         */
        fun fromAction(action: Int): AnchorMsgBtnAction? {
            // Returns null for codes outside 0 to 2, such as 3, so callers must treat an unknown
            // action apart from NO, which is code 0.
            return values().find { it.action == action }
        }
    }
}
