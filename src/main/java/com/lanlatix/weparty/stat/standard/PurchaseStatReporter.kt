package com.lanlatix.weparty.stat.standard

import android.os.Handler
import com.lanlatix.weparty.module.attribution.AttributionModule
import app.coin.model.ReportOrderInfo
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher

object PurchaseStatReporter {

    val handler: Handler = Dispatcher.getSerialHandler()

    fun reportPurchase(orderInfo: ReportOrderInfo) {
        // Posted to the shared serial handler so purchase reports run one at a time in posting
        // order, off the caller's thread.
        Dispatcher.postImmediately(handler, Runnable { AttributionModule.reportOrder(orderInfo) })
    }
}
