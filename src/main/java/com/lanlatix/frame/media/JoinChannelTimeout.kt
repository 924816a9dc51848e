/*
 * Builds the runnable that reports a "timeout" error for the current channel to its event
 * listener.
 */
package com.lanlatix.frame.media

fun MediaService.joinChannelTimeout(): Runnable {
    return Runnable {
        channelEventListener?.onError(channelName, "timeout")
    }
}
