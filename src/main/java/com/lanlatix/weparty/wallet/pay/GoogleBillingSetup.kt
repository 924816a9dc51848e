/*
 * Connects a GoogleBilling's billing client, returning success if one is already ready and
 * otherwise building a new client up to three times, one second apart. Only a client whose
 * connection succeeded is stored in billingClient.
 */
package com.lanlatix.weparty.wallet.pay

import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.wallet.data.PayChannelSetupError
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.SssSSSS5_2
import kotlinx.coroutines.delay
import app.common.base.Result2

internal suspend fun GoogleBilling.setupConnection(): Result2<Any> {
    val current = billingClient
    if (current != null && current.isReady) {
        return Result2.Success(Any())
    }
    val maxRerty = 3
    val reryInterval = 1000L
    var ex: Exception? = null
    // Any exception, including a missing context or listener, fails just that attempt; three
    // failures wait about two seconds in total, since no delay follows the last one.
    repeat(maxRerty) { attempt ->
        try {
            val context = AppManager.getApplicationContext()
            val listener = purchaseListener
            requireNotNull(context) { "Please provide a valid Context." }
            requireNotNull(listener) { "Please provide a valid listener for purchases updates." }
            val client = BillingClientImpl(SssSSSS5_2(), context, listener)
            val res = client.startConnection()
            if (res.responseCode != 0) throw GoogleBilling.BillingConnectionException(res)
            billingClient = client
            return Result2.Success(Any())
        } catch (e: Exception) {
            ex = e
        }
        // Wait only between attempts, not after the last one
        if (attempt < maxRerty - 1) {
            delay(reryInterval)
        }
    }
    // Only the last attempt's exception sets the error code: a billing response code goes through
    // toErrorCode, and anything else gives -1.
    return if (ex is GoogleBilling.BillingConnectionException) {
        Result2.Failed(PayChannelSetupError(toErrorCode(ex.billingResult.responseCode)))
    } else {
            Result2.Failed(PayChannelSetupError(-1))
        }
}
