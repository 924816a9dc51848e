/*
 * Reports a share's outcome per channel. onError defaults to code 0, and code 1 marks a channel
 * with no matching installed app.
 */
package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.ShareChannel

interface ShareCallback {
    fun onSuccess(channel: ShareChannel)
    fun onError(channel: ShareChannel, errorCode: Int = ERROR_CODE_DEFAULT)
    fun onCancel()

    companion object {
        const val ERROR_CODE_DEFAULT = 0
        const val ERROR_CODE_NOT_SUPPORT = 1
    }
}
