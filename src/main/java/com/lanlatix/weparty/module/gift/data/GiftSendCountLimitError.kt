/*
 * A download error for a gift send count limit. A free gift gets the free-gift message, while a
 * null or non-free gift gets the custom gift times message.
 */
package com.lanlatix.weparty.module.gift.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.R

class GiftSendCountLimitError(giftInfo: GiftInfo?) : DownloadError(
    if (giftInfo?.isFreeGift == true) {
        StringResources.getString(R.string.toast_send_free_gift_fail_for_count_limit)
    } else {
        StringResources.getString(R.string.gift_custom_gift_times_limit)
    }
)
