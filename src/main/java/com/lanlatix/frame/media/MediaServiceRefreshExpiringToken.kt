/*
 * Fetches a new token for the channel, logs and stops when it is null or empty, then switches to
 * the UI dispatcher to hand it to the engine client.
 */
package com.lanlatix.frame.media

import app.media.rtc.RtcChannelInfo
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext

internal suspend fun MediaService.refreshExpiringToken(channelInfo: RtcChannelInfo) {
    val newToken = getToken(channelInfo)
    if (newToken.isNullOrEmpty()) {
        logInfo("onTokenPrivilegeWillExpire, newToken is null", channelInfo, true)
        return
    }
    withContext(Dispatcher.ui) {
        logInfo(" onTokenPrivilegeWillExpire", channelInfo, true)
        // Skips the update if the service moved to another channel while the token was being
        // fetched.
        if (isChannelChanged(channelInfo)) return@withContext
        mRTCEngineClient?.let { engineClient ->
            engineClient.setLogFile(newToken)
        }
    }
}
