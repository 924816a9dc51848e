package com.lanlatix.weparty.wallet.pay

import com.android.billingclient.api.BillingClient

// Ends the billing connection when the pending connection attempt is cancelled
private class GoogleBillingStartConnectionListener(
    private val startConnection: BillingClient
) : (Throwable?) -> Unit {
    /**
     * Ignores the cancellation cause and always ends the connection.
     */
    override fun invoke(cause: Throwable?) {
        startConnection.endConnection()
    }
}
