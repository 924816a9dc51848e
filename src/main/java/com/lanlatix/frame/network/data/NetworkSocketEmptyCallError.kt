package com.lanlatix.frame.network.data

import app.common.base.DownloadError

/**
 * 网络协议结果是空的
 *
 */
class NetworkSocketEmptyCallError : DownloadError()
