package com.lanlatix.frame.storage.constant

import app.common.base.DownloadError

/**
 * 保存到本地的路径有问题
 */
class StorageSavePathError(msg: String) : DownloadError(msg)
