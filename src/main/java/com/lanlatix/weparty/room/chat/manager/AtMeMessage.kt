/*
 * Pairs a chat message with its read flag and list position.
 */
package com.lanlatix.weparty.room.chat.manager

import app.chat.message.Message2

data class AtMeMessage(
    val msg: Message2,
    /** 是否已读 */
    var read: Boolean = false,
    var position: Int
)
