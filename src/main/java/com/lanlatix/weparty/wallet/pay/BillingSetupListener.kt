/*
 * Turns the billing client's setup callbacks into a single outcome for a suspended caller. An OK
 * setup resumes the continuation with the result, while any other response code or a disconnect
 * resumes it with a BillingConnectionException. The caller shares one AtomicBoolean with this
 * listener, so only the first callback to arrive resumes and any later ones do nothing.
 */
package com.lanlatix.weparty.wallet.pay

import applog.Logger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

/**
 * 监听 GooglePay 相关的setup回调。
 */
class BillingSetupListener(
    private val resumed: AtomicBoolean,
    private val continuation: CancellableContinuation<BillingResult>
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Logger.i("tag_google_billing", "onBillingSetupFinished, resultCode: ${billingResult.responseCode}, debugMessage:${billingResult.debugMessage}", null)
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // The flag flips only once, and the isActive check skips a cancelled caller, so
                // the continuation is never resumed twice, which would throw
                // IllegalStateException.
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    Logger.i(
                        "tag_google_billing",
                        "Billing setup finished successfully.",
                        null
                    )
                    continuation.resume(billingResult)
                }
            }
            else -> {
                // 安全保证
                if (resumed.compareAndSet(false, true) && continuation.isActive) {
                    // Any code other than OK, such as an unavailable service, fails the waiting
                    // setup with the store's own result attached.
                    continuation.resumeWithException(GoogleBilling.BillingConnectionException(billingResult))
                }
            }
        }
    }

    /**
     * The connection dropped before setup answered: the waiting setup fails as disconnected
     * (a later setup call connects again).
     */
    override fun onBillingServiceDisconnected() {
        if (resumed.compareAndSet(false, true) && continuation.isActive) {
            // The disconnect callback carries no result, so one is built with SERVICE_DISCONNECTED
            // to give the exception a code.
            val result = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED).build()
            continuation.resumeWithException(GoogleBilling.BillingConnectionException(result))
        }
    }
}
