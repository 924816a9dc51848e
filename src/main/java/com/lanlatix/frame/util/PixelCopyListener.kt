/*
 * Completes a PixelCopy request started by ViewShotUtil.save. The callback runs on that request's
 * HandlerThread, resumes the suspended coroutine with the filled bitmap or with null, and then
 * stops the thread.
 */
package com.lanlatix.frame.util

import android.graphics.Bitmap
import android.os.HandlerThread
import android.util.Log
import android.view.PixelCopy
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes the continuation with the copied bitmap, or null if the copy failed.
 */
class PixelCopyListener(
    private val continuation: CancellableContinuation<Bitmap?>,
    private val bitmap: Bitmap,
    private val handlerThread: HandlerThread
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        if (copyResult == PixelCopy.SUCCESS) {
            continuation.resume(bitmap)
        } else {
            Log.e("ViewShot", "Couldn't create bitmap of the SurfaceView")
            continuation.resume(null)
        }
        // The thread is quit only after resuming, because in ViewShotUtil it is created just to
        // deliver this callback.
        handlerThread.quitSafely()
    }
}
