package com.lanlatix.frame.network.data

import app.common.base.DownloadError

/**
 * 网络返回的数据是空的
 *
 */
class NetworkResDataNullError : DownloadError()
