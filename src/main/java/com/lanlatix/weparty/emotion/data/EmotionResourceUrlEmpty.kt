package com.lanlatix.weparty.emotion.data

import app.common.base.DownloadError

/**
 * 对应的表情包的 URL 为空
 */
class EmotionResourceUrlEmpty : DownloadError()
