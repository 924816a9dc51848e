/*
 * Download error that carries the throwable raised while renaming the saved file.
 */
package com.lanlatix.frame.download.constant

import app.common.base.DownloadError

class DownloadSaveRenameError(override val exception: Throwable?) : DownloadError("SaveRenameError")
