/*
 * Error type signalling location is unavailable, carrying no extra data.
 */
package com.lanlatix.frame.locale.location.constant

import app.common.base.DownloadError

class LocationUnAvailableError : DownloadError()
