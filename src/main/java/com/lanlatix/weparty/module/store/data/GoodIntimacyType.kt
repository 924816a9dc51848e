/*
 * Integer codes for a good's intimacy kind, with fromType mapping a raw integer back to a
 * constant.
 */
package com.lanlatix.weparty.module.store.data

enum class GoodIntimacyType(val type: Int) {
    Normal(0), // 普通类型
    Couple(1), // 情侣类型
    Friend(2); // 闺蜜类型

    companion object {
        /**
         * Scans the constants in declaration order. A null or unmatched value, such as 3, returns
         * null.
         */
        fun fromType(integer: Int?): GoodIntimacyType? {
            for (value in values()) {
                if (value.type == integer) {
                    return value
                }
            }
            return null
        }
    }
}
