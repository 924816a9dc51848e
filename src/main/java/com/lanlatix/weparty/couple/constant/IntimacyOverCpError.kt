/*
 * A DownloadError built with the localized couple_over string, looked up per instance.
 */
package com.lanlatix.weparty.couple.constant

import app.common.base.DownloadError
import resource.ResourceUtils
import com.lanlatix.weparty.couple.export.R

class IntimacyOverCpError : DownloadError(ResourceUtils.getString(R.string.couple_over))
