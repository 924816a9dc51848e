package com.lanlatix.frame.download.constant

import error.FrameError

/**
 * @Description 下载任务删除错误
 */
internal class DownloadTaskRemoveError : FrameError()
