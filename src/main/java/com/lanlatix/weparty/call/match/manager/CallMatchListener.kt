/*
 * Callback contract for pushing user type, public user info and match price updates.
 */
package com.lanlatix.weparty.call.match.manager

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.module.wallet.data.Currency

interface CallMatchListener {
    fun updateUserType(userType: Int)
    fun updatePublicUserInfo(userInfo: UserInfo)
    fun updateMatchPrice(currency: Currency, price: Int)
}
