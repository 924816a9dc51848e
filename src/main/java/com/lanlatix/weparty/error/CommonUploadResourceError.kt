package com.lanlatix.weparty.error

import app.common.base.DownloadError

import com.lanlatix.weparty.R

import resource.res2String

/**
 * 上传资源错误
 */
class CommonUploadResourceError : DownloadError(
    msg = R.string.common_upload_resource_failed.res2String()
)
