package com.lanlatix.frame.base

import app.common.base.DownloadError

/**
 * 参数错误，msg 为要展示的原因
 */
class CommonParamError(msg: String) : DownloadError(msg)
