package com.lanlatix.frame.googleservice

import app.common.base.DownloadError
import app.referrer.ReferrerDetails2 as GpReferrer
import room.RoomEventListener

// Forwards the GAID result to the coroutine listener once, then unregisters itself
class ReferrerResultForwarder(
  val service: GoogleService,
  val delegate: CoroutineGaidListener
) : RoomEventListener {
  /**
   * Unregistering before delegating means that later GAID dispatches never reach the delegate
   * through this forwarder.
   */
  override fun onRoomNameUpdate(gAid: String) {
    service.removeListener(this)
    delegate.onRoomNameUpdate(gAid)
  }

  /**
   * An error also ends the registration, so the delegate receives at most one outcome, either
   * success or failure.
   */
  override fun onRoomEventReceived(error: DownloadError) {
    service.removeListener(this)
    delegate.onRoomEventReceived(error)
  }

  /**
   * Referrer callbacks are ignored because this forwarder only serves GAID fetches.
   */
  override fun onRoomEventSent(error: DownloadError) = Unit

  override fun onMinimizeRoom(gpReferrer: GpReferrer) = Unit
}
