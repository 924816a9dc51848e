/*
 * Pairs a result code with purchase info that may be null.
 */
package app.billing.google

import app.coin.model.PurchaseInfo

data class PurchaseResult (val resCode: Int, val purchaseInfo: PurchaseInfo?)
