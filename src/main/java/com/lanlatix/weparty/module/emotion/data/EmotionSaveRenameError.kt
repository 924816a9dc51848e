package com.lanlatix.weparty.module.emotion.data

import app.common.base.DownloadError

/**
 * 保存文件改名出错
 */
class EmotionSaveRenameError(override val exception: Throwable?) : DownloadError(exception = exception)
