package com.lanlatix.weparty.wallet.data

import app.common.base.DownloadError as WalletError

/**
 * 充值列表为空
 */
class RechargeListEmptyError : WalletError()
