/*
 * Recovers purchases left unhandled on a pay channel. It connects the channel's billing on that
 * billing's dispatcher, queries purchases, reports the query outcome as a statistics event, and
 * then passes the found purchases to handleUnDealPurchases.
 */
package com.lanlatix.weparty.wallet.pay

import applog.Logger
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.weparty.module.wallet.data.PayChannel
import com.lanlatix.weparty.wallet.stat.PayStatEvent
import kotlinx.coroutines.withContext
import app.common.base.Result2

internal suspend fun PayManager.queryAndHandleUnDealPurchasesFor(
    channel: PayChannel,
) {
    val billing = getBilling(channel)
    // If setup fails, the function returns without querying and without reporting an event.
    if (withContext(billing.dispatcher) { billing.setupConnection() } !is Result2.Success) {
        return
    }
    val queryBilling = getBilling(channel)
    val queryRes = queryBilling.queryPurchases()
    Logger.log("tag_pay", "queryPurchases", queryRes)
    PayStatEvent(PayStatEvent.Action.QUERY_PURCHASE).apply {
        result.setValue(
            if (queryRes is Result2.Success) {
                CommonEventValue.Result.SUCCESS
            } else {
                CommonEventValue.Result.FAILED
            }
        )
        // The code stays null when the query succeeded.
        code.setValue((queryRes as? Result2.Failed)?.error?.serverCode)
    }.report()
    if (queryRes !is Result2.Success) return
    handleUnDealPurchases(channel, queryRes.data.purchases)
}
