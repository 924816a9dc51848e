/*
 * One-shot listener registered by ReferrerLoadTask. On either the error callback or the referrer
 * callback it unregisters itself, then posts a delayed clear of referrerRetryPending so a later
 * load may request again.
 */
package com.lanlatix.frame.googleservice

import app.common.base.DownloadError
import app.referrer.ReferrerDetails2 as GpReferrer
import room.RoomEventListener

class FrameReferrerListener(val service: GoogleService): RoomEventListener {
  override fun onRoomNameUpdate(gAid: String) = Unit

  override fun onRoomEventReceived(error: DownloadError) = Unit

  override fun onRoomEventSent(error: DownloadError) {
    service.removeListener(this)
    service.postDelayed(Runnable { service.referrerRetryPending = false })
  }

  override fun onMinimizeRoom(gpReferrer: GpReferrer) {
    service.removeListener(this)
    service.postDelayed(ResetFlagTask(service))
  }
}
