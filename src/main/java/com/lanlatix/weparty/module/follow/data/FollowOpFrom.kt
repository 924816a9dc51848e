/*
 * Lists the places a follow or unfollow can come from, each constant carrying a snake_case string
 * in from, e.g. ROOM_MEMBER_CARD carries "room_member_card".
 */
package com.lanlatix.weparty.module.follow.data

enum class FollowOpFrom(val from: String) {
    PROFILE("profile"), // 从个人主页的follow或unfollow
    ROOM_PAGE("room_page"),
    ROOM_DETAIL("room_detail"), // 房间内信息
    ROOM_MEMBER_CARD("room_member_card"), // 房间内成员卡片
    MESSAGE_DETAIL("message_detail"),
    RECOMMEND_FOLLOW("recommend_follow"),
    LIVE_END("live_end"),               // 直播结束页关注
    FAMILY_MEMBER_LIST("family_member_list");   // 家族成员列表

    companion object
}
