/*
 * Seat view contract that receives a UserInfo for the seat.
 */
package com.lanlatix.weparty.room.micseat.decor

import com.lanlatix.weparty.module.profile.data.UserInfo

internal interface UserInfoListener : SeatView {
    fun setUserInfo(userInfo: UserInfo)
}
