/*
 * Pairs a recommended user with a selection flag that starts true.
 */
package com.lanlatix.weparty.account.register.recommend

import com.lanlatix.weparty.module.profile.data.UserInfo

internal data class RecommendFollowItemData(
    val userInfo: UserInfo,
    var isSelected: Boolean = true
)
