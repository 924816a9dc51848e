/*
 * Turns a download error into a dedicated super-admin punishment error when its server code marks
 * the target as an anchor, a high-level user, or over the punishment limit, so callers can react
 * to each case. Any other code returns the same error object.
 */
package app.admin

import app.common.base.DownloadError
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishAnchorError
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishHighLevelUserError
import com.lanlatix.weparty.superadmin.constant.SuperAdminPunishOverLimitError

fun DownloadError.toSuperAdminError(): DownloadError {
    return when(serverCode) {
        // 判断如果是主播，给出特殊错误
        ServerCode.PUNISH_ANCHOR.code -> {
            SuperAdminPunishAnchorError()
        }
        // 判断如果是高等级用户，给出特殊错误
        ServerCode.PUNISH_HIGH_LEVEL_USER.code -> {
            SuperAdminPunishHighLevelUserError()
        }
        // 判断如果是超过上限，给出特殊错误
        ServerCode.PUNISH_OVER_LIMIT.code -> {
            SuperAdminPunishOverLimitError()
        }
        else -> {
            // This returns the receiver itself, not a copy, so every field of an unmatched error
            // reaches the caller unchanged.
            this
        }
    }
}
