/*
 * Names the integer rules that decide how a room activity begins.
 */
package com.lanlatix.weparty.module.operation.roomactivity.data

/**
 * 活动开始规则
 */
enum class ActivityStartRule(val rule: Int) {
    ACTIVITY_START_BY_TIME_REACH(0), // 定时活动
    ACTIVITY_START_PK_BY_HOST_CONTROL(1),// PK 活动
}
