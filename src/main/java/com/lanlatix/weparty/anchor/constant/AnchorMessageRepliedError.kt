/*
 * A DownloadError carrying the localized anchor_message_replied string, resolved at construction.
 */
package com.lanlatix.weparty.anchor.constant

import com.lanlatix.weparty.anchor.R
import app.common.base.DownloadError
import resource.ResourceUtils

class AnchorMessageRepliedError : DownloadError(ResourceUtils.getString(R.string.anchor_message_replied))
