package com.lanlatix.weparty.call.constant

import app.common.base.DownloadError

/**
 * 必选标签未设置错误
 */
class CallMatchMustSetTags : DownloadError()
