package com.lanlatix.weparty.module.emotion.data

import app.common.base.DownloadError

/**
 * 解压失败（zip的时候）
 */
class EmotionUnzipFailed : DownloadError()
