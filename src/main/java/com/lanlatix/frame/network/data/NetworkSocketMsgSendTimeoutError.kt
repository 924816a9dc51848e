package com.lanlatix.frame.network.data

import app.common.base.DownloadError

/**
 * 网络socket消息发送超时错误
 *
 */
class NetworkSocketMsgSendTimeoutError : DownloadError(serverCode = 1000)
