/*
 * Maps reward usability states to integer codes.
 */
package com.lanlatix.weparty.level.data

/**
 * 可用奖励的状态
 * @property status 状态码
 */
enum class UsableRewardStatus(val status: Int) {
    Locked(-1), // 锁定，不可用
    UnUsed(0), // 未使用
    Used(1); // 使用中

    companion object {
        /**
         * 根据状态码获取状态
         */
        fun fromStatus(statusCode: Int): UsableRewardStatus? {
            // Linear search over the values; an unknown code such as 2 returns null.
            return enumValues<UsableRewardStatus>().firstOrNull {
                it.status == statusCode
            }
        }
    }
}
