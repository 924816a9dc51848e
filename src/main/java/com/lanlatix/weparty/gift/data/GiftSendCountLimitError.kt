/*
 * Count-limit failure whose message is picked once, at construction, from the gift kind.
 */
package com.lanlatix.weparty.gift.data

import resource.ResourceUtils
import com.lanlatix.weparty.gift.export.R

/**
 * 单个礼物赠送次数限制
 */
class GiftSendCountLimitError(giftInfo: GiftInfo?) : RoomJoinResult.Failure(
    if (giftInfo?.isFreeGift() == true) {
        ResourceUtils.getString(R.string.toast_send_free_gift_fail_for_count_limit)
    } else {
        // A null giftInfo also lands here, because null == true is false.
        ResourceUtils.getString(R.string.gift_custom_gift_times_limit)
    }
)
