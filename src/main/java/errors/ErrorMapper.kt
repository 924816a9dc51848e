/*
 * Translates download errors by server code: the gift-goods ID-occupied code becomes an
 * IdOccupyError, and any other error is returned unchanged.
 */
package errors

import app.common.base.DownloadError

import com.lanlatix.weparty.backpack.data.IdOccupyError
import com.lanlatix.weparty.module.network.data.ServerCode

object ErrorMapper {

    fun mapError(error: DownloadError): DownloadError {
        return when (error.serverCode) {
            ServerCode.GIFT_GOOD_ID_OCCUPY.code -> IdOccupyError()
            else -> error
        }
    }
}
