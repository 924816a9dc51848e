package com.lanlatix.frame.googleservice

import app.common.base.DownloadError
import kotlinx.coroutines.CancellableContinuation
import app.referrer.ReferrerDetails2 as GpReferrer
import room.RoomEventListener
import kotlin.coroutines.resume

// Resumes the waiting coroutine with the GAID, at most once
class CoroutineGaidListener(val continuation: CancellableContinuation<String>) : RoomEventListener {
  /**
   * Guards against a second resume, which would throw, when both callbacks fire.
   */
  var resumed = false

  override fun onRoomNameUpdate(gAid: String) {
    // A cancelled continuation is skipped so late results are dropped.
    if (continuation.isActive && !resumed) {
      resumed = true
      continuation.resume(gAid)
    }
  }

  /**
   * Errors never throw into the caller; the waiter receives an empty GAID.
   */
  override fun onRoomEventReceived(error: DownloadError) {
    if (continuation.isActive && !resumed) {
      resumed = true
      // On error, resume with an empty string instead of throwing
      continuation.resume("")
    }
  }

  override fun onRoomEventSent(error: DownloadError) = Unit

  override fun onMinimizeRoom(gpReferrer: GpReferrer) = Unit
}
