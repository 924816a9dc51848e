package com.lanlatix.weparty.emotion.data

import app.common.base.DownloadError

/**
 * 表情资源文件重命名失败
 */
class EmotionSaveRenameError(override val exception: Throwable) : DownloadError(exception = exception)
