/*
 * Relays the referrer outcome to a ReferrerResumeCallback, whether it is an error through
 * onRoomEventSent or details through onMinimizeRoom. It removes itself from the service before
 * relaying and ignores the GAID callbacks.
 */
package com.lanlatix.frame.googleservice

import app.common.base.DownloadError
import app.referrer.ReferrerDetails2 as GpReferrer
import room.RoomEventListener

class ReferrerFailureForwarder(
  val service: GoogleService,
  val listener: ReferrerResumeCallback
) : RoomEventListener {
  override fun onRoomNameUpdate(gAid: String) = Unit

  override fun onRoomEventReceived(error: DownloadError) = Unit

  override fun onRoomEventSent(error: DownloadError) {
    service.removeListener(this)
    listener.onRoomEventSent(error)
  }

  override fun onMinimizeRoom(gpReferrer: GpReferrer) {
    service.removeListener(this)
    listener.onMinimizeRoom(gpReferrer)
  }
}
