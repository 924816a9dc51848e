/*
 * DownloadError subtype that passes its cause Throwable to the base constructor.
 */
package com.lanlatix.weparty.skin.data

import app.common.base.DownloadError

class SkinSaveRenameError(override val exception: Throwable) : DownloadError(exception = exception)
