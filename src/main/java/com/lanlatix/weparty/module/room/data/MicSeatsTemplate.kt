/*
 * Mic seat layout templates, identified only by name and order.
 */
package com.lanlatix.weparty.module.room.data

// 麦位模版
enum class MicSeatsTemplate {
    Default,
    TeamPK,
}
