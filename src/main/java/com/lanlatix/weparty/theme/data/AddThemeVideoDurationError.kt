/*
 * Error whose message is the localized video-duration text, formatted with the argument 10.
 */
package com.lanlatix.weparty.theme.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.ResourceUtils

class AddThemeVideoDurationError : DownloadError(ResourceUtils.getString(R.string.theme_video_duration, 10))
