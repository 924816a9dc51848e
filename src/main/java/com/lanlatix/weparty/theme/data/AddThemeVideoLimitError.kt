/*
 * Error whose message is the localized video-restriction text, formatted with the argument 10.
 */
package com.lanlatix.weparty.theme.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.ResourceUtils

class AddThemeVideoLimitError : DownloadError(ResourceUtils.getString(R.string.theme_video_restrictions, 10))
