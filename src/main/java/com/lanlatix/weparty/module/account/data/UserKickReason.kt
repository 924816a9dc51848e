/*
 * Kick reason codes: both LOCAL entries are negative and the rest are positive.
 */
package com.lanlatix.weparty.module.account.data

enum class UserKickReason(val value: Long) {
    REASON_LOCAL_KICK_TOKEN_EXPIRE(-1),
    REASON_LOCAL_KICK_BLOCK(-2),
    REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN(1),
    REASON_BE_BLOCK(2)
}
