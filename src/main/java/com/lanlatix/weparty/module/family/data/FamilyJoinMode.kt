/*
 * Names the integer join-mode codes: 0 for free join, 1 for owner review.
 */
package com.lanlatix.weparty.module.family.data

/**
 * 家族加入模式
 */
enum class FamilyJoinMode(val mode: Int) {
    // 自由加入
    FREE_JOIN(0),
    // 族长审核加入
    OWNER_REVIEW_JOIN(1);

    companion object
}
