package com.lanlatix.frame.base

import app.common.base.DownloadError

/**
 * 数据为空
 */
class CommonDataNullError : DownloadError()
