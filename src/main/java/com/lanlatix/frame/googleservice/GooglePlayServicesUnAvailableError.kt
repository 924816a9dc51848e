package com.lanlatix.frame.googleservice

import app.common.base.DownloadError

/**
 * Stateless DownloadError subclass; receivers can match on this type to single out the failure.
 */
class GooglePlayServicesUnAvailableError : DownloadError()
