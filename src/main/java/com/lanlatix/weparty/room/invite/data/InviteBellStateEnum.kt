/*
 * Pairs the two invite bell states with their string codes.
 */
package com.lanlatix.weparty.room.invite.data

enum class InviteBellStateEnum(val value: String) {
    OPENED("0"),
    CLOSED("1");

    companion object
}
