package com.lanlatix.weparty.message.constant

import app.common.base.DownloadError

/**
 * Download error carrying the size limit in filterSize.
 */
class MessageSizeLimitedError(limit: Int) : DownloadError(serverCode = limit)
