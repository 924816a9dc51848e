package com.lanlatix.frame.oss.tencent

import com.lanlatix.frame.network.SocketClient
import com.lanlatix.frame.util.isNetworkAvailable
import java.io.IOException

/**
 * Checked before an upload is queued: without a usable network the upload fails here rather than
 * waiting in the transfer queue.
 */
internal fun SocketClient.checkNetwork() {
    if (!isNetworkAvailable()) throw IOException("no network")
}
