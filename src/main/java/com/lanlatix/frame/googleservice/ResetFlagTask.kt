package com.lanlatix.frame.googleservice

// Clears the pending referrer retry flag
class ResetFlagTask(val service: GoogleService) : Runnable {
  /**
   * Lets a later referrer load start a new retry.
   */
  override fun run() {
    service.referrerRetryPending = false
  }
}
