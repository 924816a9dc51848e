package com.lanlatix.weparty.wallet.data

import app.common.base.DownloadError as WalletError

/**
 * 支付渠道 Setup 失败
 */
class PayChannelSetupError(resultCode: Int) : WalletError(resultCode = resultCode)
