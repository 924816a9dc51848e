package com.lanlatix.weparty.error

import app.common.base.DownloadError

import com.lanlatix.weparty.R

import resource.res2String

/**
 * 敏感词错误
 */
internal class CommonHasSensitiveWordError : DownloadError(
    msg = R.string.common_has_sensitive_word.res2String()
)
