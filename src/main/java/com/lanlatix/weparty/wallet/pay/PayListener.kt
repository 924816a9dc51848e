/*
 * Callback for pending purchase results, also typed as a FrameState.
 */
package com.lanlatix.weparty.wallet.pay

import app.billing.google.PurchaseResult
import com.lanlatix.frame.frame.FrameState

interface PayListener: FrameState {
    fun onPendingPurchaseResult(result: PurchaseResult)
}
