/*
 * Runs one polling step for a third-party pay order: it queries the order's status through the
 * activity's view model and counts the attempt, or ends polling.
 */
package com.lanlatix.weparty.wallet

/**
 * 轮询第三方支付订单状态
 */
internal class ThirdPayOrderRetryTask(val activity: WalletActivity) : Runnable {
    override fun run() = with(activity) {
        val currentOrderId = orderId
        if (currentOrderId == null) {
            return@with
        }
        // Polling stops after five retries, or when the loading dialog is null or hidden, and the
        // counter resets to zero.
        if (retryCount >= 5 || progressDialog?.isShowing != true) {
            // 重试结束
            retryCount = 0
            dismissLoadingDialog()
            cancelQueryRetry()
        } else {
            // 继续重试
            retryCount++

            walletViewModel.queryPayerMaxOrder(currentOrderId)
                    .observeResult(this, queryThirdPayOrderRetry())
        }
    }
}
