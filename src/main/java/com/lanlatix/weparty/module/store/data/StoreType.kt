/*
 * Store item categories, with the integer code for each kept in type.
 */
package com.lanlatix.weparty.module.store.data

enum class StoreType(val type: Int) {
    Normal(0), // 普通道具
    Love(1),  // 亲密度道具
    ;

    companion object
}
