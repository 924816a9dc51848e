/*
 * A download error carrying the localized message that sending to yourself is not supported.
 */
package com.lanlatix.weparty.module.gift.data

import app.common.base.DownloadError
import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.R

class GiftSendOnlySelfError : DownloadError(StringResources.getString(R.string.gift_send_self_not_support))
