/*
 * Looks up a pay channel by its string value. Only "default" maps to Google, and any other string
 * gives null.
 */
package com.lanlatix.weparty.wallet.data

/**
 * 充值渠道
 */
enum class PayChannel(val value: String) {
    Google("default")

    ;

    companion object {
        fun fromChannel(channel: String): PayChannel? {
            return values().firstOrNull { it.value == channel }
        }
    }
}
