package com.lanlatix.weparty.wallet.data

import app.common.base.DownloadError as WalletError

/**
 * 充值商品列表拉取失败
 */
class SkuQueryError(resultCode: Int) : WalletError(resultCode = resultCode)
