package com.lanlatix.frame.base

import app.common.base.DownloadError

/**
 * 操作超时
 */
class CommonTimeoutError : DownloadError()
