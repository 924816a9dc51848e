package com.lanlatix.frame.room.data

/**
 * Why the room is left; reason is the text recorded in the room flow state (FlowStateInfo.reason).
 */
enum class LeaveRoomReason(val reason: String) {
    INITIATIVE("initiative"),
    LOGOUT("logout"),
    KICK_OUT("kick_out"),
    ENTER_OTHER_ROOM("enter_other_room"),
    ENTER_OTHER_MEDIA("enter_other_media"),
    GUARD_TREASURE_SUCCESS("guard_treasure_success"),
    GUARD_TREASURE_FAIL("guard_treasure_fail"),
    GUARD_TREASURE_NOT_PARTNER("guard_treasure_not_partner"),
}
