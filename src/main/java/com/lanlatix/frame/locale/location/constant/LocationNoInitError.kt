/*
 * Error type signalling location was not initialized, with no data.
 */
package com.lanlatix.frame.locale.location.constant

import app.common.base.DownloadError

class LocationNoInitError : DownloadError()
