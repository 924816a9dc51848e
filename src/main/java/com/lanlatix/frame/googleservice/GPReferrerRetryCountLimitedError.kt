/*
 * Stateless DownloadError that RetryReferrerTask reports once its retry count passes two.
 */
package com.lanlatix.frame.googleservice

import app.common.base.DownloadError

class GPReferrerRetryCountLimitedError : DownloadError()
