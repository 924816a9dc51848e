/*
 * Maps package item actions to numeric codes: send (0) and use (1).
 */
package com.lanlatix.weparty.module.backpack

enum class PackageItemOpType(val type: Int) {
    Send(0),
    Use(1);

    companion object {
        /**
         * Does a linear search by code; for example, `fromType(1)` returns Use and `fromType(2)`
         * returns null.
         */
        fun fromType(type: Int): PackageItemOpType? {
            return values().firstOrNull { it.type == type }
        }
    }
}
