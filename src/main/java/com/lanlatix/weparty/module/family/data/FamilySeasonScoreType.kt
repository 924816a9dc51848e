/*
 * Sources of family season score, each with an int code from 0 to 4.
 */
package com.lanlatix.weparty.module.family.data

enum class FamilySeasonScoreType(val type: Int) {
    UNKNOWN(0),
    SEND_GIFT(1),  // 用户送礼物
    RECEIVE_GIFT(2),  // 用户收礼物
    ACTIVITY(3),  // 活动
    OTHER(4);

    companion object
}
