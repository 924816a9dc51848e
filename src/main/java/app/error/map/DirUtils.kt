/*
 * Converts a generic DownloadError into a specific error type chosen by its server code, so
 * callers can branch on the error class instead of the numeric code.
 */
package app.error.map

import app.common.base.DownloadError
import com.lanlatix.weparty.module.couple.constant.IntimacyOverCpError
import com.lanlatix.weparty.module.couple.constant.IntimacyOverFriendError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError

fun mapError(error: DownloadError): DownloadError {
  var finalError = error

  // Each matched code yields a new no-argument error instance; both invite codes share the
  // friend-intimacy type, and any other code returns the input unchanged.
  finalError = when (error.serverCode) {
    ServerCode.INTIMACY_OVER_CP.code -> {
      IntimacyOverCpError()
    }
    ServerCode.INTIMACY_OVER_FRIEND.code -> {
      IntimacyOverFriendError()
    }
    ServerCode.INVITE_YOURSELF.code -> {
      IntimacyOverFriendError()
    }
    ServerCode.INVITE_REPEAT.code -> {
      IntimacyOverFriendError()
    }
    ServerCode.CURRENCY_NOT_ENOUGH.code -> {
      CurrencyNotSufficientError()
    }
    else -> {
      error
    }
  }

  return finalError
}
