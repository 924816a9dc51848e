/*
 * Reads purchase history and hands it to PurchaseOrder.notifyResult. If the standard reader yields
 * nothing, it queries the bound billing service directly, unless the reader class is shielded.
 */
package app.billing.restore

import app.config.FensaTixConfig
import fensatix.isShielded
import fensatix.reportCrash

class PurchaseHistoryTask : Runnable {
    override fun run() {
        val ctx = FensaTixConfig.appContext()
        var history: ArrayList<String>? = PurchaseHistoryReader.readHistory(ctx, PurchaseOrder.serviceBinder)
        if (history.isEmpty()) {
            val binder = PurchaseOrder.serviceBinder
            if (!isShielded(PurchaseHistoryReader::class.java)) {
                try {
                    history = ArrayList<String>()
                    if (binder != null) {
                        val cls = PurchaseHistoryReader.findService(ctx, "com.android.vending.billing.IInAppBillingService")
                        // Queries only with a binder and a billing service class exposing
                        // getPurchaseHistory; else the empty list stands.
                        if (cls != null && PurchaseHistoryReader.findMethod(cls, "getPurchaseHistory") != null) {
                            history = PurchaseHistoryReader.parseHistory(PurchaseHistoryReader.queryHistory(ctx, binder))
                        }
                    }
                } catch (e: Throwable) {
                    reportCrash(PurchaseHistoryReader::class.java, e)
                    // On a throw, the crash is reported and null is passed on, as in the shielded
                    // branch.
                    history = null
                }
            } else {
                history = null
            }
        }
        PurchaseOrder.notifyResult(PurchaseOrder.purchaseType, ctx, history, false)
    }
}
