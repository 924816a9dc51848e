/*
 * Download error whose message is the localized download_off_error_tip string, looked up each time
 * one is constructed.
 */
package com.lanlatix.frame.download.constant

import com.lanlatix.frame.download.R
import app.common.base.DownloadError
import resource.ResourceUtils

class DownloadResOffError : DownloadError(
    ResourceUtils.getString(R.string.download_off_error_tip)
)
