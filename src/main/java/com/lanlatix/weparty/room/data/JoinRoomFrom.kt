/*
 * Lists the sources a room entry can come from, each tagged with the string code that identifies
 * it. The companion turns a code back into its constant.
 */
package com.lanlatix.weparty.room.data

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
     * Unlike the other codes, this one is uppercase; matching is case-sensitive, so only this
     * exact spelling finds it.
     */
    GUARD_TREASURE_DIALOG("GUARD_TREASURE_DIALOG"),

    EXIT_CLUB("exit_club"),

    ROCKET_HEADLINE("rocket_headline"),

    BIG_SUPPORT_INVITE("big_support_invite"),
    ROOM_SHARE_INVITE("room_share_invite"),
    ROOM_BELL_INVITE("room_bell_invite"),
    INVITE_LUDO_DIALOG("invite_ludo_dialog"),
    BETTING_PK("betting_pk")
    ;

    companion object {
        @JvmStatic
        operator fun get(from: String?): JoinRoomFrom? {
            values().forEach {
                if (it.from == from) {
                    return it
                }
            }
            return null
        }
    }
}
