package com.lanlatix.frame.storage.constant

import app.common.base.DownloadError

/**
 * 解压失败
 */
class StorageFileUnzipError(msg: String) : DownloadError(msg)
