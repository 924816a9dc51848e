/*
 * Download failure with a message and a mutable server code, defaulting to 0.
 */
package com.lanlatix.frame.oss.data

import app.common.base.DownloadError as BaseError

class OSSDownloadError(override val msg: String, override var serverCode: Int = 0) : BaseError()
