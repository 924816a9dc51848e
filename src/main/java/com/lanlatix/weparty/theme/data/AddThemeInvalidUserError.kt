/*
 * Error with the invalid-user message, read from the theme module's own R class rather than the
 * app-wide one.
 */
package com.lanlatix.weparty.theme.data

import app.common.base.DownloadError
import com.lanlatix.weparty.theme.R
import resource.ResourceUtils

class AddThemeInvalidUserError : DownloadError(ResourceUtils.getString(R.string.theme_add_in_valid_user))
