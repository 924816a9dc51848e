package com.lanlatix.frame.storage.constant

import app.common.base.DownloadError

/**
 * 写文件操作失败
 */
class StorageFileWriteError(msg: String) : DownloadError(msg)
