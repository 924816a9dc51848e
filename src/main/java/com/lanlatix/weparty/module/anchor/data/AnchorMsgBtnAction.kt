package com.lanlatix.weparty.module.anchor.data

//按钮动作类型 0=无操作 1=上报行为 2=跳转deepLink
enum class AnchorMsgBtnAction(val action: Int) {
    /**
     * 0 means the button does nothing when pressed.
     */
    NO(0),
    HttpPost(1),
    Deeplink(2);

    companion object {
        /** The action of that value, or null for a value no action has. */
        fun getAction(action: Int): AnchorMsgBtnAction? = entries.firstOrNull { it.action == action }
    }
}
