package com.lanlatix.weparty.webview.jsnativemethod

import android.app.Activity
import app.coin.model.ProductInfo
import app.common.base.Result2
import app.webview.callback.JsCallback
import com.lanlatix.weparty.module.wallet.WalletModule

/**
 * Starts the store purchase of the product the page names, under the order the page created, and
 * answers whether the payment went through.
 */
internal suspend fun handleLaunchPay(activity: Activity, data: LaunchGooglePayReq, callback: JsCallback<Any>) {
    val product = ProductInfo(
        productId = data.productId,
        skuId = data.skuId,
        coin = 0,
        productType = data.productType,
        vipLevel = null,
        priceAmountCents = 0L,
        priceCurrencyCode = null,
        channel = WalletModule.getChannelName(),
        attrs = null,
        cornerMark = null,
        coinUrl = null
    )
    val result = WalletModule.pay(activity, product, data.orderId)
    callback.onSuccess(GooglePayRes(result is Result2.Success))
}
