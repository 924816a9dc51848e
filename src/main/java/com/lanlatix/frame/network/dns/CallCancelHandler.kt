package com.lanlatix.frame.network.dns

import okhttp3.Call

// Cancels the pending call when the waiting coroutine is cancelled.
private class CallCancelHandler(
    private val call: Call
) : (Throwable) -> Unit {
    /**
     * Cancelling the call stops the request, whatever the cause of the coroutine's cancellation.
     */
    override fun invoke(e: Throwable) {
        call.cancel()
    }
}
