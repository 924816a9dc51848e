package com.lanlatix.weparty.emotion.data

import RoomJoinResult.EmotionViewModel

/**
 * 本地表情包数据为空
 */
class EmotionLocalEmotionsEmptyError : EmotionViewModel()
