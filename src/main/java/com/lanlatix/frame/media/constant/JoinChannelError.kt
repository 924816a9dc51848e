/*
 * Join-channel failure carrying its message, typed as a DownloadError subclass.
 */
package com.lanlatix.frame.media.constant

import app.common.base.DownloadError

class JoinChannelError(override val msg: String) : DownloadError()
