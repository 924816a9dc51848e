package com.lanlatix.weparty.gift.data

import resource.ResourceUtils
import com.lanlatix.weparty.gift.export.R

/**
 * 只有自己的时候，本地失败
 */
class GiftSendOnlySelfError : RoomJoinResult.Failure(
    ResourceUtils.getString(R.string.gift_send_self_not_support)
)
