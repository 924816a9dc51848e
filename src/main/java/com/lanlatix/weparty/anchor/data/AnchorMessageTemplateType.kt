/*
 * Integer codes 0 to 2 for custom message template styles. Non marks the empty template.
 */
package com.lanlatix.weparty.anchor.data

/**
 * 自定义文案模版的类型
 */
enum class AnchorMessageTemplateType(val type: Int) {
    /**
     * 空的
     */
    Non(0),

    /**
     * 基础文案
     */
    Normal(1),

    /**
     * 带电台样式
     */
    Radio(2),
    ;

    companion object
}
