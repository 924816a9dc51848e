package com.lanlatix.weparty.gift.data

import resource.ResourceUtils
import com.lanlatix.weparty.gift.export.R

/**
 * 超出可赠送人数上限
 */
class GiftSendCustomIdUserLimitedError : RoomJoinResult.Failure(
    ResourceUtils.getString(R.string.gift_backpack_send_user_num_limit)
)
