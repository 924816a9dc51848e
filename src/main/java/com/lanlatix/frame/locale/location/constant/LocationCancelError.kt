/*
 * Error type for a cancelled location request, carrying no extra data.
 */
package com.lanlatix.frame.locale.location.constant

import app.common.base.DownloadError

class LocationCancelError : DownloadError()
