package com.lanlatix.weparty.emotion.data

import app.common.base.DownloadError

/**
 * 本地表情包数据为空
 */
class EmotionLocalEmotionsEmptyError : DownloadError()
