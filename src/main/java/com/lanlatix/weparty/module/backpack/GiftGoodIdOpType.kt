/*
 * Assigns numeric codes to the two gift actions: receive (1) and reject (2).
 */
package com.lanlatix.weparty.module.backpack

enum class GiftGoodIdOpType(val type: Int) {
    Receive(1),
    Reject(2)
}
