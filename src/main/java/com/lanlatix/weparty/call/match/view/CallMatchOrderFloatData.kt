package com.lanlatix.weparty.call.match.view

import app.bonus.typed.TypedItem
import app.call.match.MatchOrderInfo

/**
 * A match order offered to this user (MATCH_ORDER_NOTIFY), as the float view shows it; userType is
 * the TakeOrderUserType the order was sent to.
 */
data class CallMatchOrderFloatData(
    val orderInfo: MatchOrderInfo,
    val userType: Int,
) : TypedItem {
    override val type: String get() = "call_match_order_notify"

    override val count: Int get() = 1
}
