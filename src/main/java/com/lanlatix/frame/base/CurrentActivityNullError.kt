package com.lanlatix.frame.base

import app.common.base.DownloadError

/**
 * No current (foreground) activity to act from, e.g. for a permission request.
 */
class CurrentActivityNullError : DownloadError()
