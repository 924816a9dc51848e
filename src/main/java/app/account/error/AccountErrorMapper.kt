/*
 * Turns a generic DownloadError from the server into a specific account error type chosen by its
 * server code, so callers can react to each failure case. For a banned user it also builds the
 * reason and remaining-time texts from the error's payload when that payload is a LoginResult.
 * Unknown codes stay a plain DownloadError but always get a readable message. All user-facing text
 * comes from string resources through StringResources.
 */
package app.account.error

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.R
import com.lanlatix.weparty.account.constant.AccountBannedError
import com.lanlatix.weparty.account.constant.AccountInvalidVerifyCodeError
import com.lanlatix.weparty.account.constant.AccountLoginRegisterLimitError
import com.lanlatix.weparty.account.constant.AccountLoginWithInvalidDeviceIdError
import com.lanlatix.weparty.account.constant.AccountLoginWithVirtualApkError
import com.lanlatix.weparty.account.constant.AccountNoRegisterError
import com.lanlatix.weparty.account.constant.AccountPasswordError
import com.lanlatix.weparty.account.constant.AccountPasswordFrequentlyError
import com.lanlatix.weparty.account.constant.AccountServerAuthError
import com.lanlatix.weparty.account.constant.AccountServerExceptionError
import com.lanlatix.weparty.account.constant.AccountServerOpError
import com.lanlatix.weparty.account.constant.AccountVerifyCodeLimitError
import com.lanlatix.weparty.account.login.data.LoginResult
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.module.userprotect.data.ReportReason
import kotlin.math.ceil

object AccountErrorMapper {
    fun formatHours(expire: Long): String {
        // Zero or negative input yields the fixed value below instead of a computed count.
        // toAccountError passes zero when no expiry is known.
        return if (expire <= 0) {
            StringResources.string(R.string.common_hours, "9999999")
        } else {
            // Converts milliseconds to hours and rounds up, so a partial hour counts as a full
            // one; e.g. 5,400,000 ms is 1.5 hours, shown as 2.
            val hours = ceil((expire / (3600f * 1000)).toDouble()).toFloat().toInt()
            StringResources.string(R.string.common_hours, hours)
        }
    }

    fun toAccountError(error: DownloadError): DownloadError {
        // The safe cast gives null when the payload is absent or not a LoginResult, and the ban
        // branch then falls back to defaults.
        val data = error.data as? LoginResult
        return when (error.serverCode) {
            ServerCode.LOGIN_REGISTER_LIMIT.code -> {
                AccountLoginRegisterLimitError()
            }
            ServerCode.USER_BANNED.code -> {
                // The expiry is multiplied by 1000 because formatHours works in milliseconds; e.g.
                // 7200 becomes 7,200,000 ms and shows as 2 hours. A missing payload gives 0 and so
                // the fixed hours text.
                AccountBannedError(reportReasonText(data?.reason), formatHours((data?.expire ?: 0L) * 1000))
            }
            ServerCode.TOKEN_EXPIRE.code -> {
                AccountServerAuthError()
            }
            ServerCode.COMMON_OP_ERROR.code -> {
                AccountServerOpError()
            }
            ServerCode.SERVER_EXCEPTION.code -> {
                AccountServerExceptionError()
            }
            ServerCode.NOT_REGISTER.code -> {
                AccountNoRegisterError()
            }
            ServerCode.INVALID_VERIFY_CODE.code -> {
                AccountInvalidVerifyCodeError()
            }
            ServerCode.PASSWORD_ERROR.code -> {
                AccountPasswordError()
            }
            ServerCode.PASSWORD_ERROR_TOO_FREQUENTLY.code -> {
                AccountPasswordFrequentlyError()
            }
            ServerCode.VERIFY_CODE_LIMIT.code -> {
                AccountVerifyCodeLimitError()
            }
            ServerCode.LOGIN_WITH_INVALID_DEVICE_ID.code -> {
                AccountLoginWithInvalidDeviceIdError()
            }
            ServerCode.LOGIN_WITH_VIRTUAL_APK.code -> {
                AccountLoginWithVirtualApkError()
            }
            else -> {
                // Keeps the server's message when it is non-empty and otherwise substitutes the
                // generic login-failure text. The original server code is carried over.
                DownloadError(error.msg.ifEmpty {
                    StringResources.string(com.lanlatix.weparty.account.R.string.account_login_common_failed)
                }, error.serverCode)
            }
        }
    }

    fun reportReasonText(reason: String?): String {
        // A null or non-numeric reason, or a number matching no listed ReportReason, falls to the
        // generic "other" text.
        val res = when (reason?.toIntOrNull()) {
            ReportReason.PORN.value -> R.string.common_porn
            ReportReason.VIOLENCE.value -> R.string.common_violence
            ReportReason.MALICIOUS_INSULTS.value -> R.string.common_malicious_insults
            ReportReason.ADS.value -> R.string.common_ads
            ReportReason.SWINDLE.value -> R.string.common_fraud
            ReportReason.HARASSMENT.value -> R.string.common_harassment
            else -> R.string.common_other
        }
        return StringResources.string(res)
    }
}
