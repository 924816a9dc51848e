/*
 * Tells couple and friend relationships apart by the integer codes 1 and 2.
 */
package com.lanlatix.weparty.module.couple.data

enum class CoupleType(val type: Int) {
    Couple(1),          //情侣类型
    Friend(2);          //朋友类型

    companion object
}
