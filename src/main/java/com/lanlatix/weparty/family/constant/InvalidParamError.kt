/*
 * Defines an error whose message is the shared common_invalid_content string from the app module's
 * R, not the family module's R.
 */
package com.lanlatix.weparty.family.constant

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.R

class InvalidParamError : DownloadError(StringResources.getString(R.string.common_invalid_content))
