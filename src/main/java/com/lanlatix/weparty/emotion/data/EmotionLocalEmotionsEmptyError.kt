package com.lanlatix.weparty.emotion.data

import app.common.base.DownloadError as EmotionViewModel

/**
 * 本地表情包数据为空
 */
class EmotionLocalEmotionsEmptyError : EmotionViewModel()
