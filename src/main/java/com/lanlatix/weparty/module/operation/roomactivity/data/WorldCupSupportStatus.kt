/*
 * Integer states for whether the current user can support, or has supported, a team.
 */
package com.lanlatix.weparty.module.operation.roomactivity.data

/**
 * 活动当前用户的应援状态
 */
enum class WorldCupSupportStatus(val status: Int) {
    UN_REACH_SUPPORT_TEAM(0), // 未达到可应援状态
    UN_SUPPORT_TEAM(1),        // 未应援
    SUPPORTED_TEAM(2)         // 已应援
}
