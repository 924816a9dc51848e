/*
 * Reward usage states with integer codes: Locked is -1, UnUsed is 0, Used is 1.
 */
package com.lanlatix.weparty.module.level.data

enum class UsableRewardStatus(val status: Int) {
    Locked(-1),
    UnUsed(0),

    Used(1);

    companion object
}
