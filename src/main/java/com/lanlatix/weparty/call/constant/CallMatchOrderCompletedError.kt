package com.lanlatix.weparty.call.constant

import app.common.base.DownloadError
import com.lanlatix.weparty.call.R
import resource.ResourceUtils

/**
 * 匹配订单已完成错误
 */
class CallMatchOrderCompletedError : DownloadError(
    msg = ResourceUtils.getString(R.string.call_match_order_completed)
)
