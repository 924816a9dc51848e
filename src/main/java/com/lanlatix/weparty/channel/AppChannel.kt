/*
 * Pairs each channel constant with the string held in its channel field.
 */
package com.lanlatix.weparty.channel

enum class AppChannel(val channel: String) {
    GP("gp"),
    GOOGLE_PLAY("google-play"),
    HUAWEI("huawei"),
    LUOKAI("luokai"),
    GOOGLE("google"),
    FB("fb"),
    HUI_TENG("huiteng")
}
