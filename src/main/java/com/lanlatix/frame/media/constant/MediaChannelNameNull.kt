/*
 * DownloadError for a missing media channel name; carries no data.
 */
package com.lanlatix.frame.media.constant

import app.common.base.DownloadError

class MediaChannelNameNull : DownloadError()
