package com.lanlatix.weparty.error

import app.common.base.DownloadError

import com.lanlatix.weparty.module.network.data.ServerCode

/**
 * 业务功能冻结提示
 * @param data 数据
 */
class CommonFunctionBlockError(
    data: Any?
) : DownloadError(
    serverCode = ServerCode.FUNCTION_BLOCK.code,
    data = data
)
