package com.lanlatix.weparty.emotion.data

import RoomJoinResult.EmotionViewModel

/**
 * 表情资源文件重命名失败
 */
class EmotionSaveRenameError(override val exception: Throwable) : EmotionViewModel(exception = exception)
