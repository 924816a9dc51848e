/*
 * Logs the request, then passes the supplied token to the engine's setLogFile unless the channel
 * has changed.
 */
package com.lanlatix.frame.media

import app.media.rtc.RtcChannelInfo

internal fun MediaService.renewToken(channelInfo: RtcChannelInfo, token: String) {
    logInfo(" onRequestToken, renewToken", channelInfo, true)
    if (isChannelChanged(channelInfo)) return
    getRtcEngine()?.let { engineClient ->
        engineClient.setLogFile(token)
    }
}
