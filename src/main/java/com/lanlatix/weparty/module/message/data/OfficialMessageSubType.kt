/*
 * Integer subtype code for official user-level-upgrade messages.
 */
package com.lanlatix.weparty.module.message.data

enum class OfficialMessageSubType(val type: Int) {
    TYPE_USER_LEVEL_UPGRADE_MESSAGE(8); //用户等级提升消息
    companion object
}
