/*
 * Turns a generic download error into a match-specific error chosen by its server code, so callers
 * can tell match failures apart. Any code not listed is returned as the same error object.
 */
package call.match

import app.common.base.DownloadError
import com.lanlatix.weparty.call.constant.CallMatchMustSetTags
import com.lanlatix.weparty.call.constant.CallMatchNoChanceToMatch
import com.lanlatix.weparty.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.weparty.call.constant.CallMatchOrderCompletedError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError

fun toCallMatchError(error: DownloadError): DownloadError {
    // 转换成匹配对应的 error
    return when (error.serverCode) {
        // Each branch builds a new instance with no arguments, so nothing from the incoming error
        // is passed into it.
        ServerCode.MUST_SET_LABEL_BEFORE_MATCH.code -> CallMatchMustSetTags()
        ServerCode.NO_CHANCE_TO_MATCH.code -> CallMatchNoChanceToMatch()
        ServerCode.MATCH_ORDER_COMPLETED.code -> CallMatchOrderCompletedError()
        ServerCode.NO_FREE_MATCH_TIMES.code -> CallMatchNoFreeTimesError()
        // The insufficient-currency case maps to the wallet module's error type instead of a
        // call-match one.
        ServerCode.CURRENCY_NOT_ENOUGH.code -> CurrencyNotSufficientError()
        else -> error
    }
}
