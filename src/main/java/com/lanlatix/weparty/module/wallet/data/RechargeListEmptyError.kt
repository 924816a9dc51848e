package com.lanlatix.weparty.module.wallet.data

import app.common.base.DownloadError

/**
 * 充值列表为空
 */
class RechargeListEmptyError : DownloadError()
