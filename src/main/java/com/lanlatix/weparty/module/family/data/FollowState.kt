/*
 * Three follow states, the last also marking a follow that can be cancelled.
 */
package com.lanlatix.weparty.module.family.data

enum class FollowState {
    UnFollow,
    HasFollow,
    HasFollowCanCancel
}
