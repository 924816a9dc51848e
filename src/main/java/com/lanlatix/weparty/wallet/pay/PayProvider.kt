/*
 * Contract each payment channel fulfils for recharging. It covers creating a server order, listing
 * recharge items for a channel, querying store products, buying with an optional order id,
 * finishing leftover purchases and forwarding activity results. Suspend calls report their outcome
 * through Result2.
 */
package com.lanlatix.weparty.wallet.pay

import android.app.Activity
import android.content.Intent
import app.coin.model.ProductInfo
import app.common.base.Result2
import com.lanlatix.weparty.module.wallet.data.PayChannel

interface PayProvider {

    suspend fun createOrder(): Result2<String>

    suspend fun getRechargeList(payChannel: PayChannel): Result2<List<ProductInfo>>

    suspend fun queryProducts(payChannel: PayChannel): Result2<Any?>

    /**
     * orderId may be null when no server order is supplied.
     */
    suspend fun buyProduct(activity: Activity, productInfo: ProductInfo, orderId: String?): Result2<Any>

    /**
     * Looks for purchases the store holds that were never verified and delivered, and finishes them.
     */
    fun queryAndHandleUnDealPurchases()

    suspend fun queryLowestRechargeMoney(): Result2<String>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onPayFinished()
}
