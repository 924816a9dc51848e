package com.lanlatix.weparty.error

import app.common.base.DownloadError

import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.network.data.ServerCode

import resource.res2String

/**
 * 隐藏禁止
 */
class InvisibleForbiddenError : DownloadError(
    msg = R.string.common_invisible_forbidden.res2String(),
    serverCode = ServerCode.INVISIABLE_FORBIDDEN.code
)
