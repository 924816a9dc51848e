package com.lanlatix.frame.network.data

import app.common.base.DownloadError

/**
 * Network Result 为空错误
 *
 */
class NetworkResultNullError : DownloadError()
