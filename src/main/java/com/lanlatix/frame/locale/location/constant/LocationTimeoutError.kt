/*
 * Error type for a location request that timed out, without data.
 */
package com.lanlatix.frame.locale.location.constant

import app.common.base.DownloadError

class LocationTimeoutError : DownloadError()
