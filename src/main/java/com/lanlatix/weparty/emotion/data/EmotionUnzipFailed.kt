package com.lanlatix.weparty.emotion.data

import app.common.base.DownloadError

/**
 * 表情资源 zip 解压失败
 */
class EmotionUnzipFailed : DownloadError()
