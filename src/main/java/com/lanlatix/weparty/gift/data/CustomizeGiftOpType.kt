/*
 * Maps integer codes to custom gift operations.
 */
package com.lanlatix.weparty.gift.data

enum class CustomizeGiftOpType(val type: Int) {
    // 延期
    Postpone(0),
    // 修改
    Modify(1);

    companion object {
        /**
         * Searches the values in order; a code with no match returns null.
         */
        fun fromType(value: Int): CustomizeGiftOpType? = values().firstOrNull { it.type == value }
    }
}
