/*
 * A pipeline cancellation hook for a submitted fetch task that cancels the task's future without
 * interrupting a running thread.
 */
package com.lanlatix.frame.image.fetcher

import applog.AppLog
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks
import com.facebook.imagepipeline.producers.NetworkFetcher
import java.net.URL
import java.util.concurrent.Future

class FutureCancelCallback(
    private val future: Future<*>,
    private val url: URL,
    private val callback: NetworkFetcher.Callback
) : BaseProducerContextCallbacks() {
    override fun onCancellationRequested() {
        // cancel returns false once the task has finished or was already cancelled, so
        // onCancellation is reported only when this call stops it.
        val canceled = future.cancel(false)
        if (canceled) {
            if (AppLog.logger == null) {
                url.toString()
            }
            callback.onCancellation()
        }
    }
}
