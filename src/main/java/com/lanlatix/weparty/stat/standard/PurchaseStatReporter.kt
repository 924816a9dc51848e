package com.lanlatix.weparty.stat.standard

import android.os.Handler
import com.lanlatix.weparty.module.attribution.AttributionModule
import app.coin.model.ProductInfo
import app.coin.model.ReportOrderInfo
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher

object PurchaseStatReporter {

    val handler: Handler = Dispatcher.getSerialHandler()

    fun reportPurchase(orderInfo: ReportOrderInfo) {
        // Posted to the shared serial handler so purchase reports run one at a time in posting
        // order, off the caller's thread.
        Dispatcher.postImmediately(handler, Runnable { AttributionModule.reportOrder(orderInfo) })
    }

    /**
     * A store purchase the app verified itself (the wallet's OrderConfirmTask), reported by
     * PurchaseReportTask on the same serial handler.
     */
    fun reportPurchase(productInfo: ProductInfo, innerOrderId: String, externalOrderId: String) {
        Dispatcher.postImmediately(handler, PurchaseReportTask(productInfo, innerOrderId, externalOrderId))
    }
}
