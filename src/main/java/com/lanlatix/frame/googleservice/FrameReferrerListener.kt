package com.lanlatix.frame.googleservice

import app.common.base.DownloadError
import referrer.GpReferrer
import room.RoomEventListener

class FrameReferrerListener(val service: GoogleService): RoomEventListener {
  override fun onRoomNameUpdate(gAid: String) = Unit

  override fun onRoomEventReceived(error: DownloadError) = Unit

  /**
   * A referrer failure ends the pending retry; the flag is cleared on the frame runnable.
   */
  override fun onRoomEventSent(error: DownloadError) {
    service.removeListener(this)
    service.postFrameRunnable(Runnable { service.referrerRetryPending = false })
  }

  /**
   * Success clears the same flag through ResetFlagTask.
   */
  override fun onMinimizeRoom(gpReferrer: GpReferrer) {
    service.removeListener(this)
    service.postFrameRunnable(ResetFlagTask(service))
  }
}
