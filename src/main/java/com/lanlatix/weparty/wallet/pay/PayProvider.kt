package com.lanlatix.weparty.wallet.pay

import android.app.Activity
import android.content.Intent
import app.coin.model.ProductInfo
import app.common.base.Result2
import com.lanlatix.weparty.module.wallet.data.PayChannel

/**
 * One payment channel's flow: create an order, start payment, then verify; query results are
 * untyped per channel.
 */
interface PayProvider {

    suspend fun createOrder(): Result2<String>

    suspend fun verifyOrder(payChannel: PayChannel): Result2<Any?>

    suspend fun queryProducts(payChannel: PayChannel): Result2<Any?>

    suspend fun startPay(activity: Activity, productInfo: ProductInfo, orderId: String?): Result2<Any?>

    /**
     * Forwarded from the host Activity for channels that return via activity results.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun release()
}
