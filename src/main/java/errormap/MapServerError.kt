package errormap

import app.common.base.DownloadError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError

/**
 * Turns a server failure whose code has a typed error into that error (not enough currency, so the
 * caller can offer a recharge); any other failure is returned as it came.
 */
fun mapServerError(error: DownloadError): DownloadError = when (error.serverCode) {
    ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
    else -> error
}
