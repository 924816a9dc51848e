package com.lanlatix.weparty.stat.standard

import android.os.Handler
import androidx.media3.ui.S55s_2
import app.coin.model.ReportOrderInfo
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher

object PurchaseStatReporter {

    val handler: Handler = Dispatcher.serialHandler

    fun reportPurchase(orderInfo: ReportOrderInfo) {
        // Posted to the shared serial handler so purchase reports run one at a time in posting
        // order, off the caller's thread.
        Dispatcher.postImmediately(handler, S55s_2(orderInfo, 1))
    }
}
