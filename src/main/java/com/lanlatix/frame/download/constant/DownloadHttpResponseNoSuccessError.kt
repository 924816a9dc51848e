/*
 * Download error for an unsuccessful HTTP response, recording its server code.
 */
package com.lanlatix.frame.download.constant

import app.common.base.DownloadError

class DownloadHttpResponseNoSuccessError(override var serverCode: Int) : DownloadError("Download HttpResponse No Success")
