package com.lanlatix.frame.download.constant

import app.common.base.DownloadError

//下载任务失败
class DownloadFailError : DownloadError("Download Task Fail")
