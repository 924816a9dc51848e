/*
 * Passes the token to billing.consumeRetry and returns its CallResult unchanged.
 */
package com.lanlatix.weparty.wallet.pay

import result.CallResult

internal suspend fun consume(billing: GoogleBilling, token: String): CallResult<Any> {
    return billing.consumeRetry(token)
}
