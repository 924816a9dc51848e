/*
 * DownloadError carrying the localized wallet_no_allow_diamond_exchange_time message, looked up at
 * construction.
 */
package com.lanlatix.weparty.module.wallet.data

import app.common.base.DownloadError
import com.lanlatix.weparty.R

class NoAllowDiamondExchangeTime : DownloadError(resource.ResourceUtils.getString(
    R.string.wallet_no_allow_diamond_exchange_time))
