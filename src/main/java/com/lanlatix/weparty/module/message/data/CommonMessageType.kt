/*
 * Maps common message kinds to integer type codes, currently only GiftNotice.
 */
package com.lanlatix.weparty.module.message.data

enum class CommonMessageType(val type: Int) {
    GiftNotice(1);

    companion object
}
