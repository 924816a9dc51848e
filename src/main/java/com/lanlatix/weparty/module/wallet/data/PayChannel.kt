/*
 * Payment channels keyed by string; fromValue returns the first exact match, so only "default"
 * yields Google and anything else yields null.
 */
package com.lanlatix.weparty.module.wallet.data

enum class PayChannel(val value: String) {
    Google("default")
    ;

    companion object {
        fun fromValue(channel: String) = values().firstOrNull { it.value == channel }
    }
}
