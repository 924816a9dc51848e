package com.lanlatix.weparty.error

import app.common.base.DownloadError

import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.network.data.ServerCode

import resource.res2String

/**
 * Token 过期
 */
class TokenExpireError : DownloadError(
    msg = R.string.common_token_expire.res2String(),
    serverCode = ServerCode.TOKEN_EXPIRE.code
)
