/*
 * A DownloadError whose text depends on giftInfo. A free gift with freeNum above 0 gets the
 * not-ready toast, otherwise the used-up toast. A null or non-free gift gets the
 * custom-times-limit text.
 */
package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.R
import app.common.base.DownloadError
import resource.ResourceUtils

class GiftCustomTimesLimitError(giftInfo: GiftInfo? = null) : DownloadError(
    if (giftInfo?.isFreeGift == true)
        (if (giftInfo.freeNum > 0) ResourceUtils.getString(R.string.toast_send_free_gift_fail_for_un_ready) else ResourceUtils.getString(R.string.toast_send_free_gift_fail_for_used_up))
    else
        ResourceUtils.getString(R.string.gift_custom_gift_times_limit)
)
