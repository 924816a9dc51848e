/*
 * Maps share origins to fixed strings. getShareLink scans values() in order and returns the first
 * exact, case-sensitive match. For example, "user_invite" gives UserInvite, and any unknown string
 * gives null.
 */
package com.lanlatix.weparty.module.share.data

enum class ShareLinkSource(val source: String) {
    RoomShare("room_share"),
    UserInvite("user_invite"),
    ActivityShare("source_activity"),
    MedalShare("medal_share"),
    BigSupportInvite("big_support_invite"),
    ;

    companion object {
        @JvmStatic
        fun getShareLink(source: String): ShareLinkSource? {
            values().forEach {
                if (it.source == source) {
                    return it
                }
            }
            return null
        }
    }
}
