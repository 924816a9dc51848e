package com.lanlatix.frame.network.data

import app.common.base.DownloadError

/**
 * 网络协议断开错误
 *
 */
class NetworkSocketDisconnectError : DownloadError(serverCode = 1003)
