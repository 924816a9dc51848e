/*
 * Groups user info, fan count and medals, and any of the three may be null.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.MedalInfo

data class ProfileData(
    val userInfo: UserInfo?,
    val fansNum:Int?,
    val medalItems: List<MedalInfo>?,
)
