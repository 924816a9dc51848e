/*
 * Integer codes for a good's use state, with -1 meaning UNABLE.
 */
package com.lanlatix.weparty.module.store.data

enum class GoodUseStatus(val status: Int) {
    UN_UNS(0), // 未使用
    IN_USE(1), // 使用中
    UNABLE(-1),
}
