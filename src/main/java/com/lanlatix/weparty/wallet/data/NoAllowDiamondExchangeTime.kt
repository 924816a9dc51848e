package com.lanlatix.weparty.wallet.data

import app.common.base.DownloadError as WalletError
import resource.ResourceUtils
import com.lanlatix.weparty.wallet.export.R

/**
 * 无法将钻石兑换为金币的异常
 */
class NoAllowDiamondExchangeTime: WalletError(ResourceUtils.getString(R.string.wallet_no_allow_diamond_exchange_time))
