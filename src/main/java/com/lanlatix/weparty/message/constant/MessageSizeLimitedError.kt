package com.lanlatix.weparty.message.constant

import app.common.base.DownloadError

/**
 * Download error carrying the size limit (KB) in data, where the send screens read it.
 */
class MessageSizeLimitedError(limit: Int) : DownloadError(data = limit)
