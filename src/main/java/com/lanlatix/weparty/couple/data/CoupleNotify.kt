/*
 * Bundles a notification kind with the couple type and the cp user info it concerns.
 */
package com.lanlatix.weparty.couple.data

import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo

data class CoupleNotify(val notifyType: CoupleNotifyType, val coupleType: CoupleType, val coupleUserInfo: CoupleUserInfo)
