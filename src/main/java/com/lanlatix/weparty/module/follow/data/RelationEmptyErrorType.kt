/*
 * Three cases: no follows, no fans, or a network error.
 */
package com.lanlatix.weparty.module.follow.data

enum class RelationEmptyErrorType {
    FollowEmpty,
    FansEmpty,
    NetError
}
