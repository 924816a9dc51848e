/*
 * Maps integer store type codes to enum constants. fromType returns null for a null or unknown
 * code, such as 2.
 */
package com.lanlatix.weparty.store.data

/**
 * 商店类型
 * @param type 类型
 */
enum class StoreType(val type: Int) {
    // 普通
    Normal(0),
    // lv商店
    Love(1);

    companion object {
        fun fromType(value: Int?): StoreType? {
            values().forEach {
                if (value != null && it.type == value) {
                    return it
                }
            }
            return null
        }
    }
}
