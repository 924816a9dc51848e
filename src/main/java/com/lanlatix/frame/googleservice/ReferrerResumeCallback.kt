/*
 * Adapts RoomEventListener to a suspended coroutine: onMinimizeRoom resumes it with the referrer,
 * onRoomEventSent resumes it with null, and the other callbacks do nothing.
 */
package com.lanlatix.frame.googleservice

import app.common.base.DownloadError
import app.referrer.ReferrerDetails2 as GPReferrer
import kotlinx.coroutines.CancellableContinuation
import room.RoomEventListener
import kotlin.coroutines.resume

class ReferrerResumeCallback(
    private val cont: CancellableContinuation<GPReferrer?>,
): RoomEventListener{
    /**
     * Once set, any later callback is ignored, because a continuation must not be resumed twice.
     * The isActive check also skips a cancelled caller.
     */
    private var resumed = false

    override fun onRoomNameUpdate(gaid: String) {

    }

    override fun onRoomEventReceived(error: DownloadError) {

    }

    override fun onRoomEventSent(error: DownloadError) {
        if (cont.isActive && !resumed) {
            resumed = true
            cont.resume(null)
        }
    }

    override fun onMinimizeRoom(gpReferrer: GPReferrer) {
        if (cont.isActive && !resumed) {
            resumed = true
            cont.resume(gpReferrer)
        }
    }
}
