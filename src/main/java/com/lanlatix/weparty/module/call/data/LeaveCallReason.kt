/*
 * Lists why a call was left, each constant carrying a string label in reason.
 */
package com.lanlatix.weparty.module.call.data

enum class LeaveCallReason(val reason: String) {
    JOIN_CHANNEL_FAILED("join_channel_failed"),
    INITIATIVE("initiative"),
    REJOIN("rejoin"),
    ENTER_OTHER_MEDIA("enter_other_media"),
    PEER_END("peer_end"),
    ;
}
