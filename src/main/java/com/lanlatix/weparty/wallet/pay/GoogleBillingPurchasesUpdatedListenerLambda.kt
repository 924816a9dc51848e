package com.lanlatix.weparty.wallet.pay

import app.coin.model.PurchaseInfo
import app.billing.google.PurchaseResult

/**
 * 购买结果回调
 */
internal fun notifyPurchaseResult(resCode: Int, pendingPurchaseInfo: PurchaseInfo?): (PayListener) -> Unit = {
    it.onPendingPurchaseResult(PurchaseResult(resCode, pendingPurchaseInfo))
}
