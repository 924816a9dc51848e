/*
 * Download error for a response with no body, keeping the server code it came with.
 */
package com.lanlatix.frame.download.constant

import app.common.base.DownloadError

class DownloadHttpResponseBodyNullError(override var serverCode: Int) : DownloadError("Download HttpResponse Body Null")
