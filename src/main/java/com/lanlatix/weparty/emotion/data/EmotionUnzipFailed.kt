package com.lanlatix.weparty.emotion.data

import RoomJoinResult.EmotionViewModel

/**
 * 表情资源 zip 解压失败
 */
class EmotionUnzipFailed : EmotionViewModel()
