/*
 * Maps a server DownloadError to a party error by its server code. OPERATION_LIMIT becomes the
 * creation-limit error only when isCreate is true. Any other unmatched case keeps the message and
 * code in a new DownloadError.
 */
package com.lanlatix.weparty.party.data

import app.common.base.DownloadError
import com.lanlatix.weparty.module.network.data.ServerCode

/**
 * Description 派对错误码映射
 */
fun toPartyError(error: DownloadError, isCreate: Boolean): DownloadError = when {
    error.serverCode == ServerCode.OPERATION_LIMIT.code -> if (isCreate) ActivityCreateLimitError() else DownloadError(error.msg, error.serverCode)
    error.serverCode == ServerCode.ACTIVITY_NOTHING_CHANGED.code -> ActivityNothingChangeError()
    error.serverCode == ServerCode.ACTIVITY_CREATE_TIME_REPEAT.code -> ActivityCreateTimeRepeatError()
    else -> DownloadError(error.msg, error.serverCode)
}
