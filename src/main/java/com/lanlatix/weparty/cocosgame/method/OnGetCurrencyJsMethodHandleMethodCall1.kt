/*
 * Answers a currency balance request. The numeric type is converted to a Currency and WalletModule
 * is queried inside a suspend call. The reply echoes the requested type, and an unknown type or a
 * failed query both report a balance of 0.
 */
package com.lanlatix.weparty.cocosgame.method

import app.webview.callback.JsCallback
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import app.common.base.Result2

internal suspend fun handleMethodCall1(data: CurrencyReq, callback: JsCallback<CurrencyRes>?) {
    val currency = Currency.fromValue(data.type.toByte())
    if (currency != null) {
        when (val result = WalletModule.queryBalance(currency)) {
            is Result2.Success -> {
                callback?.onSuccess(CurrencyRes(result.data, data.type))
            }
            is Result2.Failed -> {
                // A failure is still sent through onSuccess, with a balance of 0.
                callback?.onSuccess(CurrencyRes(0, data.type))
            }
        }
    } else {
        callback?.onSuccess(CurrencyRes(0, data.type))
    }
}
