/*
 * Download error that carries the throwable from a failed HTTP request.
 */
package com.lanlatix.frame.download.constant

import app.common.base.DownloadError

class DownloadHttpFailureError(override val exception: Throwable?) : DownloadError("HttpFailureError")
