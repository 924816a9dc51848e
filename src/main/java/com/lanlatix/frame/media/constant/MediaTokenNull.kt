/*
 * DownloadError for a missing media token; carries no data.
 */
package com.lanlatix.frame.media.constant

import app.common.base.DownloadError

class MediaTokenNull : DownloadError()
