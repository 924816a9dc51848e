/*
 * Download error with a fixed message, used when a task is paused.
 */
package com.lanlatix.frame.download.constant

import app.common.base.DownloadError

class DownloadTaskPauseError : DownloadError("Download Task Pause")
