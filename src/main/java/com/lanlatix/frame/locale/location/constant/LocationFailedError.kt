/*
 * Error type for a failed location request, holding the causing Throwable.
 */
package com.lanlatix.frame.locale.location.constant

import app.common.base.DownloadError

class LocationFailedError(override val exception: Throwable) : DownloadError()
