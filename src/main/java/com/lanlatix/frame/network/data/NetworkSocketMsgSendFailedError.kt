package com.lanlatix.frame.network.data

import app.common.base.DownloadError

/**
 * 网络socket消息发送失败
 *
 */
class NetworkSocketMsgSendFailedError : DownloadError(serverCode = 1002)
