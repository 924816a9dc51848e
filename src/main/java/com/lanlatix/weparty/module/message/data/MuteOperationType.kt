/*
 * Integer codes for the mute and unmute group operations.
 */
package com.lanlatix.weparty.module.message.data

enum class MuteOperationType(val type: Int) {
    MUTE(1),//禁言
    UNMUTE(2)//取消禁言

}
