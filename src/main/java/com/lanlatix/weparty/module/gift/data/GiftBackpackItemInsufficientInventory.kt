package com.lanlatix.weparty.module.gift.data

import com.lanlatix.weparty.R
import app.common.base.DownloadError
import resource.ResourceUtils

/**
 * 礼物背包里的道具不足
 */
class GiftBackpackItemInsufficientInventory : DownloadError(
    ResourceUtils.getString(R.string.gift_insufficient_inventory)
)
