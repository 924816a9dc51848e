/*
 * Hands the purchase query to the billing object on each invoke.
 */
package com.lanlatix.weparty.wallet.pay

class QueryPurchasesLambda(
    private val billing: GoogleBilling
) {

    suspend operator fun invoke() = billing.queryPurchasesRetry()
}
