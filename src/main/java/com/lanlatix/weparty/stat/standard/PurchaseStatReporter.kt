package com.lanlatix.weparty.stat.standard

import android.os.Handler
import com.lanlatix.weparty.module.attribution.AttributionModule
import app.coin.model.ProductInfo
import app.coin.model.ReportOrderInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import java.util.Locale
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher

object PurchaseStatReporter {

    val handler: Handler = Dispatcher.getSerialHandler()

    fun reportPurchase(orderInfo: ReportOrderInfo) {
        // Posted to the shared serial handler so purchase reports run one at a time in posting
        // order, off the caller's thread.
        Dispatcher.postImmediately(handler, Runnable { AttributionModule.reportOrder(orderInfo) })
    }

    /**
     * A store purchase the app verified itself (the wallet's OrderConfirmTask): reported as the
     * order the server would list, under the store's order id, the product's price and coins.
     */
    fun reportPurchase(productInfo: ProductInfo, innerOrderId: String, externalOrderId: String) {
        reportPurchase(
            ReportOrderInfo(
                amount = String.format(Locale.ENGLISH, "%.2f", productInfo.priceAmountCents / 100.0),
                countryCode = ProfileModule.getSelfInfo()?.country ?: "",
                currency = productInfo.priceCurrencyCode ?: "",
                goldCoins = productInfo.coin,
                orderId = externalOrderId.ifEmpty { innerOrderId },
                paymentTypeCode = productInfo.channel,
                productId = productInfo.productId,
                subject = productInfo.skuId,
                type = 1,
                userId = ProfileModule.getSelfUid(),
                productType = productInfo.productType ?: "",
            )
        )
    }
}
