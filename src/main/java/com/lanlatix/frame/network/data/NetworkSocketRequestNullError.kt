package com.lanlatix.frame.network.data

import app.common.base.DownloadError

/**
 * 网络协议的请求对象都是空的
 *
 */
class NetworkSocketRequestNullError : DownloadError()
