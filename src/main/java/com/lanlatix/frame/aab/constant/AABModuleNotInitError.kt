package com.lanlatix.frame.aab.constant

import app.common.base.DownloadError
import com.lanlatix.frame.aab.R
import resource.ResourceUtils

/**
 * 下载模块异常 - 模块未初始化
 */
class AABModuleNotInitError : DownloadError(
    ResourceUtils.getString(R.string.aab_module_not_init)
)
