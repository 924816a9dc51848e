/*
 * Error whose message is the localized add-level-limit text, resolved once for each new instance.
 */
package com.lanlatix.weparty.theme.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.ResourceUtils

class AddThemeLevelLimitError : DownloadError(ResourceUtils.getString(R.string.theme_add_level_limit))
