/*
 * Maps each login ThirdType to its AccountLoginStatEvent.Type; the when is an exhaustive
 * expression, so a new ThirdType value won't compile until mapped here.
 */
package com.lanlatix.weparty.account.stat

import com.lanlatix.weparty.account.login.data.ThirdType

object ThirdTypeConverter {
    @JvmStatic
    fun toStatType(thirdType: ThirdType) = when (thirdType) {
        ThirdType.FB -> AccountLoginStatEvent.Type.FACEBOOK
        ThirdType.GOOGLE -> AccountLoginStatEvent.Type.GOOGLE
        ThirdType.PHONE -> AccountLoginStatEvent.Type.PHONE
        ThirdType.EMAIL -> AccountLoginStatEvent.Type.EMAIL
    }
}
