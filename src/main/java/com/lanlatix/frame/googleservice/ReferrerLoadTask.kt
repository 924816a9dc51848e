/*
 * Fills the service's referrer from the saved URL and install time when none is held yet. If
 * parsing yields nothing, it starts one live request and registers a listener that later clears
 * referrerRetryPending.
 */
package com.lanlatix.frame.googleservice

// google_play_services， GoogleServiceApi 加载refer的runnable
class ReferrerLoadTask(val service: GoogleService) : Runnable {
  override fun run() {
    if (service.referrerDetails == null) {
      val url = service.googlePref.gpReferrerUrl
      val referrerSource =
        GoogleService.parseReferrer(
          url,
          service.googlePref.gpReferrerInstallTime
        )
      service.referrerDetails = referrerSource
      // The flag stops repeated runs from stacking listeners and requests while one is still
      // outstanding.
      if (referrerSource == null && !service.referrerRetryPending) {
        service.referrerRetryPending = true
        service.addListener(FrameReferrerListener(service))
        service.startReferrerRequest()
      }
    }
  }
}
