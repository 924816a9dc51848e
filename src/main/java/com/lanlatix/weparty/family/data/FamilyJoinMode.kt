/*
 * Maps integer join-mode codes to modes; fromMode falls back to FREE_JOIN for any unknown code.
 */
package com.lanlatix.weparty.family.data

enum class FamilyJoinMode(val mode: Int) {
    // 自由加入
    FREE_JOIN(0),

    // 审核加入
    OWNER_REVIEW_JOIN(1)
    ;

    companion object {
        fun fromMode(mode: Int) = FamilyJoinMode.values().firstOrNull { it.mode == mode } ?: FREE_JOIN
    }
}
