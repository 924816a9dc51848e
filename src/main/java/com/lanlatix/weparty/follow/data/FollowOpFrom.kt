/*
 * Lists the screens a follow action can start from, each with a string value, and maps such a
 * string back to its constant.
 */
package com.lanlatix.weparty.follow.data

enum class FollowOpFrom(val from: String) {
    PROFILE("profile"),               // 个人主页
    ROOM_PAGE("room_page"),           // 房间页面
    ROOM_DETAIL("room_detail"),       // 房间详情
    ROOM_MEMBER_CARD("room_member_card"), // 房间成员卡片
    MESSAGE_DETAIL("message_detail"), // 私信详情
    RECOMMEND_FOLLOW("recommend_follow"), // 推荐关注
    LIVE_END("live_end");             // 直播结束

    companion object {
        fun fromValue(value: String): FollowOpFrom {
            // The match is exact and case-sensitive; an unknown string such as "x" falls back to
            // PROFILE.
            return values().firstOrNull { it.from == value } ?: PROFILE
        }
    }
}
