/*
 * Error type derived from DownloadError that supplies a default message when none is given.
 */
package com.lanlatix.frame.commonui.ext

import app.common.base.DownloadError

class InnerException(message: String = "inner value error") : DownloadError(message)
