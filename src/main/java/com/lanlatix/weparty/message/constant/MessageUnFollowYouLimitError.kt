/*
 * A DownloadError whose message is the localized send-limit tip string, resolved when each
 * instance is constructed.
 */
package com.lanlatix.weparty.message.constant

import app.common.base.DownloadError
import resource.ResourceUtils
import com.lanlatix.weparty.message.R

class MessageUnFollowYouLimitError : DownloadError(ResourceUtils.getString(R.string.message_send_limit_tips))
