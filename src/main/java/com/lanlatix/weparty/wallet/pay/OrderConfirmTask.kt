package com.lanlatix.weparty.wallet.pay

import app.coin.model.ProductInfo
import com.lanlatix.weparty.module.anchor.data.FromScene
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.stat.standard.PurchaseStatReporter

/**
 * 订单确认任务
 */
class OrderConfirmTask(
    private val payManager: PayManager,
    private val productInfo: ProductInfo,
    private val innerOrderId: String,
    private val externalOrderId: String,
) : Runnable {

    override fun run() {
        // 1. 原子检查并添加订单ID
        // The check and the add are one call on the synchronized set, so two tasks for the same
        // external order cannot both report.
        val shouldProcess = payManager.reportedOrderIdSet.add(externalOrderId)

        // 2. 执行实际业务逻辑
        if (shouldProcess) {
            PurchaseStatReporter.reportPurchase(
                // SLE 按 1000 倍换算成 SLL 上报
                if (productInfo.priceCurrencyCode == "SLE") {
                    // Example: 5 SLE, stored as 500 cents, is reported as 500000 cents SLL.
                    productInfo.copy(priceAmountCents = productInfo.priceAmountCents * 1000, priceCurrencyCode = "SLL")
                } else {
                    productInfo.copy()
                },
                innerOrderId,
                externalOrderId
            )
            // Runs only for the first confirmation of an external order, like the report.
            ProfileModule.reportPhoneModel(FromScene.CHARGE.scene)
        }
    }
}
