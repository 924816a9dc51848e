/*
 * Turns a DownloadError into a specific gift or wallet error by matching its server code against
 * known codes; any unmatched code returns the input error unchanged.
 */
package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import app.common.base.DownloadError

/**
 *  Code  (服务端错误)   映射到已有的错误转换
 */
fun mapServerError(error: DownloadError): DownloadError {
    return when (error.serverCode) {
        ServerCode.VIP_GIFT_LIMIT.code -> {
            GiftSendVipGiftError()
        }
        ServerCode.GIFT_INVALID.code -> {
            GiftInvalidError()
        }
        ServerCode.CURRENCY_NOT_ENOUGH.code -> {
            CurrencyNotSufficientError()
        }
        ServerCode.OP_COUNT_LIMIT.code -> {
            GiftCustomTimesLimitError(null)
        }
        ServerCode.OP_USER_LIMIT.code -> {
            GiftSendCountLimitError(null)
        }
        ServerCode.COIN_CONSUME_TOO_MUCH_TODAY.code -> {
            GiftTodayCoinConsumeLimitedError()
        }
        // This is the only case that keeps the server message, passing error.msg into the new
        // error.
        ServerCode.LIMIT_TIME_GIFT_INVALID.code -> {
            LimitTimeGiftInvalidError(error.msg)
        }
        else -> {
            // Returning the same instance keeps its server code and message as they came in.
            error
        }
    }
}
