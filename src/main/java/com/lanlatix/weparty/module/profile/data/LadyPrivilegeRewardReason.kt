/*
 * Pairs the one reward reason constant with its string code.
 */
package com.lanlatix.weparty.module.profile.data

enum class LadyPrivilegeRewardReason(val type: String) {
    FANS("fans")
}
