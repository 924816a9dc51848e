package com.lanlatix.frame.base

import app.common.base.DownloadError

/**
 * 读写失败: a file or stream operation failed; carries the cause.
 */
class CommonIOError(exception: Throwable) : DownloadError(exception.message ?: exception.javaClass.simpleName, exception = exception)
