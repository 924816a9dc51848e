/*
 * Turns a numeric server result code from a goods operation into a DownloadError subtype, so
 * callers can branch on the kind of error. The code is compared against ServerCode constants.
 * Good-specific errors carry the good's name for display. Any unmatched code falls back to a plain
 * DownloadError that keeps the raw number.
 */
package app.backpack.data

import app.common.base.DownloadError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.store.data.AlreadyInUseError
import com.lanlatix.weparty.module.store.data.GoodAlreadySold
import com.lanlatix.weparty.module.store.data.GoodCantExchangeError
import com.lanlatix.weparty.module.store.data.GoodExpiredError
import com.lanlatix.weparty.module.store.data.GoodInvalid
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError

object GoodsErrorMapper {

    /**
     * Static for Java callers. goodName is used only by the already-in-use and expired cases; the
     * other branches ignore it.
     */
    @JvmStatic
    fun toGoodsError(code: Int, goodName: String): DownloadError {
        return when (code) {
            ServerCode.CURRENCY_NOT_ENOUGH.code -> {
                CurrencyNotSufficientError()
            }
            ServerCode.ALREADY_IN_USE.code -> {
                AlreadyInUseError(goodName)
            }
            ServerCode.GOODS_EXPIRED.code -> {
                GoodExpiredError(goodName)
            }
            ServerCode.GOOD_ALREADY_SOLD.code -> {
                GoodAlreadySold()
            }
            ServerCode.GOOD_INVALID.code -> {
                GoodInvalid()
            }
            ServerCode.CANT_EXCHANGE_GOOD_ID.code -> {
                GoodCantExchangeError()
            }
            else -> {
                // Unknown codes keep the code with an empty message, so callers can still inspect
                // the number.
                DownloadError("", code)
            }
        }
    }

}
