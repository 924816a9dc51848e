/*
 * Download error whose message is the video size limit tip formatted with 3, looked up each time
 * an instance is created.
 */
package com.lanlatix.weparty.gift.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.gift.R

class GiftCustomGiftSizeError : DownloadError(
    StringResources.getString(R.string.gift_video_size_limit_tip, 3)
)
