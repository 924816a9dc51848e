/*
 * Maps media kinds to integer codes, with UNKNOWN as 0.
 */
package com.lanlatix.weparty.media

enum class MediaType(val type: Int) {
    UNKNOWN(0),
    CHAT_ROOM(1),
    CHAT_1V1(2),
}
