package com.lanlatix.weparty.module.wallet.data

import app.common.base.DownloadError

/**
 * 向google查询商品价钱失败
 */
class SkuQueryError(responseCode: Int)  : DownloadError(serverCode = responseCode)
