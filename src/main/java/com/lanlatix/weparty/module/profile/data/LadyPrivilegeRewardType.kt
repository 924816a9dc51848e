/*
 * Pairs the one reward type constant with its Long code.
 */
package com.lanlatix.weparty.module.profile.data

enum class LadyPrivilegeRewardType(val type: Long) {
    AvatarFrame(0L),
}
