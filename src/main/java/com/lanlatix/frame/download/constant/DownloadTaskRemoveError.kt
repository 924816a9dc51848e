package com.lanlatix.frame.download.constant

import app.common.base.DownloadError as FrameError

/**
 * @Description 下载任务删除错误
 */
internal class DownloadTaskRemoveError : FrameError()
