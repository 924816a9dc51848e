package com.lanlatix.frame.network.data

import app.common.base.DownloadError

/**
 * 网络返回的是ResJson错误
 *
 */
class NetworkResJsonParseError : DownloadError()
