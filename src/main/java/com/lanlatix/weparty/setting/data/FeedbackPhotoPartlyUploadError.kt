package com.lanlatix.weparty.setting.data

import app.common.base.DownloadError

/**
 * 单独自定义一个异常, 客户端使用. 多次上传
 */
class FeedbackPhotoPartlyUploadError : DownloadError()
