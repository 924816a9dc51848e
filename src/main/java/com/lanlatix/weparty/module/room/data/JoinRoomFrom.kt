/*
 * Lists the sources a room can be entered from, each tied to a string code, and maps a code back
 * to its constant through get.
 */
package com.lanlatix.weparty.module.room.data

/**
 * 进入房间的来源
 */
enum class JoinRoomFrom(val from: String) {
    HOME_TAB("home_tab"),
    ROOM_CREATE("room_create"),
    ROOM_LIST("room_list"),
    PROFILE("profile"),
    DEEPLINK("deeplink"),
    RANK_LIST("rank_list"),
    LEVEL_UPGRADE_DIALOG("level_upgrade"),
    LIVE_END("live_end"),
    SEND_GIFT_HEADLINE("send_gift_headline"),
    RED_PACKET_HEADLINE("red_packet_headline"),
    MINIMIZED_ROOM("minimized_room"),
    NEW_COMER_GO_CHAT("new_comer_go_chat"),
    PARTY_ACTIVITY("party_activity"),
    COUPLE_ONLINE_NOTIFY("couple_online_notify"),
    USER_HELP_LIST("user_help_list"),
    USER_HELP_NOTIFY("user_help_notify"),
    SEARCH_LIST("search_list"),
    NEW_USER_GIFT_DIALOG("new_user_gift_dialog"),
    /**
     * Unlike its neighbours, this code is upper case, and get compares exactly, so only this
     * spelling matches.
     */
    GUARD_TREASURE_DIALOG("GUARD_TREASURE_DIALOG"),
    EXIT_CLUB("exit_club"),
    ROCKET_HEADLINE("rocket_headline"),
    BIG_SUPPORT_INVITE("big_support_invite"),
    ROOM_SHARE_INVITE("room_share_invite"),
    ROOM_BELL_INVITE("room_bell_invite"),
    BETTING_PK("betting_pk"),
    SVIP_LEVEL_UP_HEADLINE("svip_level_up_headline");

    companion object {
        @JvmStatic
        fun get(from: String?): JoinRoomFrom? {
            // Scans in declaration order; a null, unknown or differently cased string yields null.
            return values().firstOrNull { it.from == from }
        }
    }
}
