/*
 * Completion handler that cancels the wrapped OkHttp call whatever the cause.
 */
package com.lanlatix.frame.network.ban.fetcher

import okhttp3.Call

/**
 * 取消请求
 *
 */
class HttpCancelHandler(private val call: Call) :
    (Throwable?) -> Unit {

    override fun invoke(err: Throwable?) {
        call.cancel()
    }
}
