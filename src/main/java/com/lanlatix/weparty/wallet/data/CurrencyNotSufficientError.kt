/*
 * A wallet error whose message is the localized string saying there are not enough gold coins.
 */
package com.lanlatix.weparty.wallet.data

import app.common.base.DownloadError as WalletError
import resource.ResourceUtils
import com.lanlatix.weparty.wallet.export.R

class CurrencyNotSufficientError : WalletError(ResourceUtils.getString(R.string.wallet_gold_coin_not_enough))
