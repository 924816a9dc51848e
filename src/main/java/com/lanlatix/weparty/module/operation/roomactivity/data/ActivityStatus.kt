package com.lanlatix.weparty.module.operation.roomactivity.data

/**
 * 活动状态
 */
enum class ActivityStatus(val status: Int) {
    /**
     * Status values start at 1, so 0 does not map to any entry.
     */
    Waiting(1), // 等待中
    Running(2), // 进行中
    Over(3);    // 已结束
}
