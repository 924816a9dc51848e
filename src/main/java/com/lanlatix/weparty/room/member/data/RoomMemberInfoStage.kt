package com.lanlatix.weparty.room.member.data

/**
 * 成员信息分阶段加载枚举
 *
 * 1. BASE_INFO - 基础信息
 * 2. OTHER_INFO - 其他信息
 */
internal enum class RoomMemberInfoStage(val stage: Int) {
    /**
     * Stage numbers run consecutively from 0, so they work as 0-based indices.
     */
    BASE_INFO(0),
    OTHER_INFO(1)
}
