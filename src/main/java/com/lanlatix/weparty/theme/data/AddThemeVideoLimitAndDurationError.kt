/*
 * Error whose message is the combined video restriction and duration text, formatted with 10 for
 * both arguments.
 */
package com.lanlatix.weparty.theme.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.ResourceUtils

class AddThemeVideoLimitAndDurationError : DownloadError(ResourceUtils.getString(R.string.theme_video_restrictions_and_duration, 10, 10))
