package com.lanlatix.weparty.wallet.pay

import com.android.billingclient.api.s5SS55s55_2

// Ends the billing connection when the pending connection attempt is cancelled
private class GoogleBillingStartConnectionListener(
    private val startConnection: s5SS55s55_2
) : (Throwable?) -> Unit {
    /**
     * Ignores the cancellation cause and always ends the connection.
     */
    override fun invoke(cause: Throwable?) {
        startConnection.S5sSss5Ss5()
    }
}
