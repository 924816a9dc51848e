package com.lanlatix.weparty.call.constant

import app.common.base.DownloadError

/**
 * 没有机会匹配，匹配机会不足
 */
class CallMatchNoChanceToMatch : DownloadError()
