/*
 * Carries the time and coin values of a custom gift renewal with value semantics: two instances
 * are equal only when both fields match.
 */
package com.lanlatix.weparty.module.gift.data

// 自定义礼物续费返回信息
class CustomGiftRenewData(
    @JvmField val time: Long,
    @JvmField val coin: Long,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomGiftRenewData) return false

        if (time != other.time) return false
        if (coin != other.coin) return false

        return true
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        // For time=1, coin=2 the hash is 31*1+2 = 33.
        result = 31 * result + coin.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomGiftRenewData(time=$time, coin=$coin)"
    }


}
