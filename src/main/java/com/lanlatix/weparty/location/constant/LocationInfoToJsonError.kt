package com.lanlatix.weparty.location.constant

import app.common.base.DownloadError

/**
 * LocationInfo 转 JSON 失败
 */
class LocationInfoToJsonError : DownloadError()
