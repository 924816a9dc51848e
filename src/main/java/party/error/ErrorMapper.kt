/*
 * Turns a download error into a more specific error type based on its server code. The specific
 * types cover a feature that is not configured and three cases where an activity cannot start.
 */
package party.error

import app.common.base.DownloadError
import com.lanlatix.weparty.error.CommonFunctionNoOpenError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.operation.constant.ActivityCanNotStartCpNoGroupError
import com.lanlatix.weparty.operation.constant.ActivityCanNotStartCpNoSignupError
import com.lanlatix.weparty.operation.constant.ActivityNoStartError

object ErrorMapper {
    @JvmStatic
    fun mapError(error: DownloadError): DownloadError {
        // The code is compared by value against each ServerCode entry's code, in order.
        return when (error.serverCode) {
            ServerCode.UN_CONFIG.code -> {
                CommonFunctionNoOpenError()
            }
            ServerCode.ACTIVITY_NOT_START.code -> {
                ActivityNoStartError()
            }
            ServerCode.ACTIVITY_CANNOT_START_AS_NO_CP_GROUP.code -> {
                ActivityCanNotStartCpNoGroupError()
            }
            ServerCode.ACTIVITY_CANNOT_START_AS_CP_NOT_SIGNUP.code -> {
                ActivityCanNotStartCpNoSignupError()
            }
            else -> {
                error
            }
        }
    }
}
