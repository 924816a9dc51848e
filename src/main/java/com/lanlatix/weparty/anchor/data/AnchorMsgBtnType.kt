/*
 * Button style codes 0 to 2: normal, pink with white text, and the radio-style text link.
 */
package com.lanlatix.weparty.anchor.data

/**
 * 主播消息按钮的类型
 */
enum class AnchorMsgBtnType(val type: Int) {

    /**
     * 常规样式
     */
    Normal(0),

    /**
     * 粉底白字
     */
    Strong(1),

    /**
     * 对应电台的文字跳转按钮
     */
    Radio(2),
    ;

    companion object
}
