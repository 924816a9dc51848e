/*
 * An error whose message is chosen from the gift passed in.
 */
package com.lanlatix.weparty.gift.data

import resource.ResourceUtils
import com.lanlatix.weparty.gift.export.R
import result.Error

class GiftCustomTimesLimitError constructor(info: GiftInfo? = null) : Error(
    ResourceUtils.getString(
        if (info?.isFreeGift() == true) {
            /**
             * When isFreeGift() is true, a freeNum above zero gives the not-ready text, otherwise
             * the used-up text.
             */
            if (info.freeNum > 0L) R.string.toast_send_free_gift_fail_for_un_ready
            else R.string.toast_send_free_gift_fail_for_used_up
        } else {
            // A null info or a non-free gift gets the times-limit text.
            R.string.gift_custom_gift_times_limit
        }
    )
)
