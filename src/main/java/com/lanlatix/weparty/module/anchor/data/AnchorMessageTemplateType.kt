/*
 * Template type codes; Non (0) is not among the types the comment lists.
 */
package com.lanlatix.weparty.module.anchor.data

//消息模板类型 1=普通用户消息 2=广播
enum class AnchorMessageTemplateType(val type: Int) {
    Non(0),
    Normal(1),
    Radio(2);

    companion object
}
