package com.lanlatix.weparty.wallet.data

import app.common.base.DownloadError as WalletError

/**
 * 未知支付渠道
 */
class PayChannelUnKnowError : WalletError()
