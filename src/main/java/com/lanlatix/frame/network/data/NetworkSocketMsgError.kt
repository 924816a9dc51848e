package com.lanlatix.frame.network.data

import app.common.base.DownloadError

/**
 * 网络socket消息错误
 *
 */
class NetworkSocketMsgError : DownloadError(serverCode = 1001)
