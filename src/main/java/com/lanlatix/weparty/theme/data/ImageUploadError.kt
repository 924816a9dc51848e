/*
 * Error whose message is the shared common image-upload-failed string, not a theme-specific one.
 */
package com.lanlatix.weparty.theme.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R
import resource.ResourceUtils

class ImageUploadError : DownloadError(ResourceUtils.getString(R.string.common_image_upload_failed))
