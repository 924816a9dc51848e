/*
 * Group message remind styles with int codes, where UNKNOWN takes -1.
 */
package com.lanlatix.weparty.module.family.data

enum class GroupMsgRemindType constructor(val type: Int) {
    UNKNOWN(-1),
    NUMBER(0),
    RED_DOT(1)
}
