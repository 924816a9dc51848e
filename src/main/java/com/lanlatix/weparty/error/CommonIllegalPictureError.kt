package com.lanlatix.weparty.error

import app.common.base.DownloadError

import com.lanlatix.weparty.R

import resource.res2String

/**
 * 非法图片错误
 */
internal class CommonIllegalPictureError : DownloadError(
    msg = R.string.common_illegal_picture.res2String()
)
