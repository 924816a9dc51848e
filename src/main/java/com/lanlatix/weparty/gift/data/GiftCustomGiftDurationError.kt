/*
 * Download error whose message is the video duration limit string formatted with 8, looked up each
 * time an instance is created.
 */
package com.lanlatix.weparty.gift.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.gift.R

class GiftCustomGiftDurationError : DownloadError(
    StringResources.getString(R.string.gift_video_duration_limit, 8)
)
