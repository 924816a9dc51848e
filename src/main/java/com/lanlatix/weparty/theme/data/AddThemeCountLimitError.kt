/*
 * Error whose message is the localized theme add-count-limit text, looked up each time an instance
 * is constructed.
 */
package com.lanlatix.weparty.theme.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.ResourceUtils

class AddThemeCountLimitError : DownloadError(ResourceUtils.getString(R.string.theme_add_count_limit))
