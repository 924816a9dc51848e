/*
 * Resumes a suspended coroutine from an OkHttp asynchronous callback, passing it either the
 * IOException or the Response.
 */
package com.lanlatix.frame.network.dns

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ContinuationCallback(@JvmField val continuation: CancellableContinuation<Response>) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        if (continuation.isActive) {
            // If the coroutine is cancelled before this resumed value is delivered, the lambda
            // closes the response so its body is not left open.
            continuation.resume(response) { response.close() }
        } else {
            // A cancelled caller will never read this response, so it is closed here.
            response.close()
        }
    }
}
