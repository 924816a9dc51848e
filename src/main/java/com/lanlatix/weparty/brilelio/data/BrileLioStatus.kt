/*
 * Maps integer guard-status codes -1 to 4 to named states, and getStatusBy returns null for any
 * other code.
 */
package com.lanlatix.weparty.brilelio.data

enum class BrileLioStatus(val status: Int) {
    GUARD_FAIL(-1), // 守护失败
    UN_START(0), // 未开始
    GUARDING(1), // 守护中
    GUARD_SUCCESS(2), // 守护成功
    ROB(3), // 被抢夺
    ROB_SUCCESS(4); // 抢夺成功

    companion object {
        @JvmStatic
        fun getStatusBy(status: Int): BrileLioStatus? {
            return values().firstOrNull { it.status == status }
        }
    }
}
