package com.lanlatix.weparty.emotion.data

import app.common.base.DownloadError as EmotionViewModel

/**
 * 表情资源文件重命名失败
 */
class EmotionSaveRenameError(override val exception: Throwable) : EmotionViewModel(exception = exception)
