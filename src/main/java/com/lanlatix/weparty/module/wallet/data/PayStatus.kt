package com.lanlatix.weparty.module.wallet.data

//支付状态（0-待支付，1-支付成功，2-支付失败）
enum class PayStatus(val value: Int) {
    /**
     * Numeric codes 0, 1 and 2 follow the comment above the enum.
     */
    Pending(0),  //待支付
    Success(1), //支付成功
    Failed(2), //支付失败
}
