/*
 * Maps share-link source strings to enum constants; a string lookup returns null when no constant
 * matches.
 */
package com.lanlatix.weparty.share.data

enum class ShareLinkSource(val source: String) {
    RoomShare("room_share"),        //房间分享
    UserInvite("user_invite"),      //用户邀请
    ActivityShare("source_activity"),   //各个活动
    MedalShare("medal_share"),  //勋章分享
    BigSupportInvite("big_support_invite");
    companion object {
        @JvmStatic
        fun getShareLink(source: String): ShareLinkSource? {
            return fromSource(source)
        }

        /**
         * Scans all constants in declaration order; the first exact, case-sensitive match wins.
         */
        fun fromSource(source: String): ShareLinkSource? = values().firstOrNull { it.source == source }
    }
}
