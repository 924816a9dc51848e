package com.lanlatix.weparty.error

import app.common.base.DownloadError

import com.lanlatix.weparty.R

import resource.res2String

/**
 * 操作限制
 */
internal class CommonOperationLimitError : DownloadError(
    msg = R.string.common_operation_limit.res2String()
)
