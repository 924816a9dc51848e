/*
 * The two follow actions with their integer codes: unfollow 0, follow 1.
 */
package com.lanlatix.weparty.module.follow.data

enum class FollowOpType(val op: Int){
    UN_FOLLOW(0),  // 取消关注
    FOLLOW(1)      //关注
}
