/*
 * Maps integer operation codes to Send or Use; fromType returns null for unknown codes.
 */
package com.lanlatix.weparty.backpack

enum class PackageItemOpType(val type: Int) {
    Send(0),
    Use(1);

    companion object {
        fun fromType(type: Int): PackageItemOpType? {
            return values().firstOrNull { it.type == type }
        }
    }
}
