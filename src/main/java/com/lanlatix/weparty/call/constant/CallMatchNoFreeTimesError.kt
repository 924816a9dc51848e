package com.lanlatix.weparty.call.constant

import app.common.base.DownloadError

/**
 * 没有免费次数的错误
 */
class CallMatchNoFreeTimesError : DownloadError()
