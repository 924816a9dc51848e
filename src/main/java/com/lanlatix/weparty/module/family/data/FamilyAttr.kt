/*
 * Pairs six family attribute kinds with the integer codes 1 through 6.
 */
package com.lanlatix.weparty.module.family.data

enum class FamilyAttr(val attr: Int) {
    BASIC(1),
    MEMBER_NUM(2),
    MEDAL(3), //队长勋章
    FRIEND(4), //好友关系
    LAST_SEASON_RANKING(5), //上季赛名次
    LEVEL(6), //家族等级
}
