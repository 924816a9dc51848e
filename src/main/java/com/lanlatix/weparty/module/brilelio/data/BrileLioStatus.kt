/*
 * Enumerates guard and robbery states by their numeric codes.
 */
package com.lanlatix.weparty.module.brilelio.data

enum class BrileLioStatus(val status: Int) {
    GUARD_FAIL(-1), //守宝失败
    UN_START(0), //未开始
    GUARDING(1), //守宝中
    GUARD_SUCCESS(2), //守宝成功
    ROB(3), //守宝打劫中
    ROB_SUCCESS(4); //守宝打劫成功

    companion object {
        /**
         * Linear scan; a code with no entry, such as 5, gives null.
         */
        fun getStatusBy(status: Int): BrileLioStatus? {
            return values().firstOrNull { it.status == status }
        }
    }
}
