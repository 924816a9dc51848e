/*
 * Each call creates a PaymentApi from the app's httpClient through its create method.
 */
package com.lanlatix.weparty.wallet.pay

import currency.api.PaymentApi
import com.lanlatix.weparty.App

private object PayManagerWalletHttpService : () -> PaymentApi {
    override fun invoke(): PaymentApi {
        return App.instance.httpClient().create(PaymentApi::class.java)
    }

}
