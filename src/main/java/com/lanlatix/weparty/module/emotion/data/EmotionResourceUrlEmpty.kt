package com.lanlatix.weparty.module.emotion.data

import app.common.base.DownloadError

/**
 * 资源地址为空
 */
class EmotionResourceUrlEmpty : DownloadError()
