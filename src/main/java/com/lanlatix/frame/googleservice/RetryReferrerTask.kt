/*
 * Retries the live referrer request unless the referrer has already been read. Once the retry
 * limit is exceeded, it reports a failure instead.
 */
package com.lanlatix.frame.googleservice

import applog.Logger

class RetryReferrerTask(val service: GoogleService) : Runnable {
  override fun run() {
    if (service.referrerRequested.get()) {
      Logger.log(
        "tag_google_service",
        "retryGetGPReferrerSourceFromService, Install referrer has already been read",
        null
      )
    } else {
      // The count is incremented before the check, so a count of 2 becomes 3 and reports the error
      // instead of requesting again.
      service.retryCount++
      if (service.retryCount > 2) {
        val error = GPReferrerRetryCountLimitedError()
        service.notifyGetGPReferrerFailed(error)
      } else {
        service.startReferrerRequest()
      }
    }
  }
}
