package com.lanlatix.weparty.wallet.data

import RoomJoinResult.WalletError
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.weparty.wallet.export.R

/**
 * The message is read from resources when the error is constructed.
 */
class CurrencyNotSufficientError : WalletError(ResourceUtils.getString(R.string.wallet_gold_coin_not_enough))
