package com.lanlatix.frame.download.constant

import app.common.base.DownloadError as FrameError

/**
 * @Description 下载地址不支持当前功能错误
 */
internal class DownloadUnSupportTypeError : FrameError()
