package com.lanlatix.weparty.error

import app.common.base.DownloadError

/**
 * 业务未开通提示
 */
class CommonFunctionNoOpenError : DownloadError()
