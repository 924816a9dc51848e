/*
 * A DownloadError whose message is the localized no-permission string, resolved at construction.
 */
package com.lanlatix.weparty.message.constant

import app.common.base.DownloadError
import resource.ResourceUtils
import com.lanlatix.weparty.R

class MessageNoPermissionError : DownloadError(ResourceUtils.getString(R.string.common_no_permission))
