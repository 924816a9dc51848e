/*
 * Button type codes from 0 to 2, held in the type field.
 */
package com.lanlatix.weparty.module.anchor.data

//按钮类型
enum class AnchorMsgBtnType(val type: Int) {
    Normal(0),
    Strong(1),
    Radio(2);

    companion object
}
