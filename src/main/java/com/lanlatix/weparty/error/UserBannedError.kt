package com.lanlatix.weparty.error

import app.common.base.DownloadError

import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.network.data.ServerCode

import resource.res2String

/**
 * 用户被封
 * @param data 数据
 */
class UserBannedError(
    data: Any?,
) : DownloadError(
    msg = R.string.common_banned.res2String(),
    serverCode = ServerCode.USER_BANNED.code,
    data = data
)
