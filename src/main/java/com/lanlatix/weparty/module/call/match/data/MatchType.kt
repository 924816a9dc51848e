/*
 * Gives IM_CHAT and VOICE_CHAT fixed integer codes in type, 0 and 1.
 */
package com.lanlatix.weparty.module.call.match.data

enum class MatchType(
    val type: Int
) {
    //IM匹配
    IM_CHAT(0),

    //语音匹配
    VOICE_CHAT(1)
}
