/*
 * A download error carrying the localized message that a VIP gift cannot be sent.
 */
package com.lanlatix.weparty.module.gift.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.R

class GiftSendVipGiftError : DownloadError(StringResources.getString(R.string.gift_can_not_send_vip_gift))
