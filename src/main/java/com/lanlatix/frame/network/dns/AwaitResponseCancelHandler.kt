/*
 * Cancels the wrapped OkHttp call whenever invoked, ignoring the throwable passed in.
 */
package com.lanlatix.frame.network.dns

import okhttp3.Call

internal class AwaitResponseCancelHandler(
    private val call: Call,
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        call.cancel()
    }
}
