/*
 * Error whose message is the localized image-restriction text, formatted with the argument 3 at
 * construction.
 */
package com.lanlatix.weparty.theme.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.ResourceUtils

class AddThemeImageLimitError : DownloadError(ResourceUtils.getString(R.string.theme_image_restrictions, 3))
