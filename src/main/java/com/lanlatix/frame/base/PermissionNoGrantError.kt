package com.lanlatix.frame.base

import app.common.base.DownloadError

/**
 * 权限未授予
 */
class PermissionNoGrantError : DownloadError()
